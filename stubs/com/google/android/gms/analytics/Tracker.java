// Stand-in for Google Analytics v4's Tracker (not served; an analytics service is not rebuilt): a
// sent hit is logged with the current screen name; nothing leaves the machine.
package com.google.android.gms.analytics;

import android.util.Log;

import java.util.Map;
import java.util.TreeMap;

public class Tracker {

	private final String mPropertyId;
	private String mScreenName;

	Tracker(String propertyId) {
		mPropertyId = propertyId;
	}

	public void setScreenName(String screenName) {
		mScreenName = screenName;
	}

	/**
	 * Only logs; real trackers dispatch hits.
	 */
	public void send(Map<String, String> hit) {
		Log.i("GAv4", mPropertyId + " screen=" + mScreenName + " " + new TreeMap<String, String>(hit));
	}
}
