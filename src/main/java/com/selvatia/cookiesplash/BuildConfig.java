package com.selvatia.cookiesplash;

public final class BuildConfig {
  public static final boolean DEBUG = Boolean.parseBoolean(null);
}
