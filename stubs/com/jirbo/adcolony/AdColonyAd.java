// Stand-in for AdColony's ad (not served; ad services are not rebuilt).
package com.jirbo.adcolony;

public abstract class AdColonyAd {

	boolean mShown;

	public boolean shown() {
		return mShown;
	}
}
