// Stand-in for Google Mobile Ads' InterstitialAd (not served; ad services are not rebuilt): an ad
// is loaded as soon as it is asked for, and showing it logs its unit id; no network.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.Log;

public class InterstitialAd {

	private String mAdUnitId;
	private boolean mLoaded;

	public InterstitialAd(Context context) {
	}

	public void setAdUnitId(String adUnitId) {
		mAdUnitId = adUnitId;
	}

	/**
	 * Loaded instantly here, not asynchronously.
	 */
	public void loadAd(AdRequest request) {
		mLoaded = true;
	}

	public boolean isLoaded() {
		return mLoaded;
	}

	public void show() {
		Log.i("Ads", "interstitial shown " + mAdUnitId);
	}
}
