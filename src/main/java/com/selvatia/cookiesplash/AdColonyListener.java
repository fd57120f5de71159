/*
 * Receives AdColony callbacks: ad start and availability changes are only logged, while each
 * finished attempt goes to CandyCrunch.adColonyVideoFinished, which tells native code when the ad
 * was actually shown.
 */
package com.selvatia.cookiesplash;

import android.content.Context;
import android.util.Log;

import com.jirbo.adcolony.AdColonyAd;
import com.jirbo.adcolony.AdColonyAdAvailabilityListener;
import com.jirbo.adcolony.AdColonyAdListener;

public class AdColonyListener implements AdColonyAdListener, AdColonyAdAvailabilityListener 
{
	private static Context mContext ;	
	
	public CandyCrunch mActivity;

    public AdColonyListener(Context cntx) 
    {
        super();
        
        mContext = cntx;
    }

    @Override
	public void onAdColonyAdStarted(AdColonyAd ad) {
		Log.d("AdColony", "onAdColonyAdStarted");
	}

	@Override
	public void onAdColonyAdAttemptFinished(AdColonyAd ad) 
	{
		// Forwarded before logging; the receiver uses ad.shown() to decide whether to call native
		// code.
		CandyCrunch.adColonyVideoFinished(ad);
		Log.d("AdColony", "onAdColonyAdAttemptFinished " + ad.shown());
	}

	@Override
	public void onAdColonyAdAvailabilityChange(boolean available, String zone_id) 
	{
		Log.d("AdColony", "onAdColonyAdAvailabilityChange " + available + " " + zone_id);
	}

}
