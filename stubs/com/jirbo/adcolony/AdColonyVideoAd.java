// Stand-in for AdColony's video ad (not served; ad services are not rebuilt): a video of a
// configured zone plays at once; any other attempt finishes unshown.
package com.jirbo.adcolony;

public class AdColonyVideoAd extends AdColonyAd {

	private final String mZoneId;
	private AdColonyAdListener mListener;

	public AdColonyVideoAd(String zoneId) {
		mZoneId = zoneId;
	}

	public AdColonyVideoAd withListener(AdColonyAdListener listener) {
		mListener = listener;
		return this;
	}

	public void show() {
		if (AdColony.zones.contains(mZoneId)) {
			mListener.onAdColonyAdStarted(this);
			mShown = true;
		}
		mListener.onAdColonyAdAttemptFinished(this);
	}
}
