// Stand-in for AdColony's SDK (not served; ad services are not rebuilt): it keeps the configured
// zones, whose videos are then always available; no network.
package com.jirbo.adcolony;

import android.app.Activity;
import android.util.Log;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

public class AdColony {

	static final Set<String> zones = new HashSet<String>();

	public static void configure(Activity activity, String clientOptions, String appId, String... zoneIds) {
		Log.i("AdColony", "configure " + clientOptions + " " + appId + " " + Arrays.toString(zoneIds));
		zones.clear();
		zones.addAll(Arrays.asList(zoneIds));
	}

	/**
	 * All zones available at once, unlike real SDK.
	 */
	public static void addAdAvailabilityListener(AdColonyAdAvailabilityListener listener) {
		for (String zone : zones) {
			listener.onAdColonyAdAvailabilityChange(true, zone);
		}
	}

	public static void pause() {
	}

	public static void resume(Activity activity) {
	}
}
