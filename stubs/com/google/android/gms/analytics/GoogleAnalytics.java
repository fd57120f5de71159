// Stand-in for Google Analytics v4 (not served; an analytics service is not rebuilt): reports are
// logged and nothing leaves the machine.
package com.google.android.gms.analytics;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

public class GoogleAnalytics {

	/**
	 * Not a singleton here, unlike real.
	 */
	public static GoogleAnalytics getInstance(Context context) {
		return new GoogleAnalytics();
	}

	public Tracker newTracker(String propertyId) {
		return new Tracker(propertyId);
	}

	public void reportActivityStart(Activity activity) {
		Log.i("GAv4", "activity start " + activity.getLocalClassName());
	}

	public void reportActivityStop(Activity activity) {
		Log.i("GAv4", "activity stop " + activity.getLocalClassName());
	}
}
