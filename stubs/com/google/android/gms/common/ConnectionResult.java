// Stand-in for Google Play services' ConnectionResult (not served; sign-in is not rebuilt).
package com.google.android.gms.common;

public class ConnectionResult {
}
