// Stand-in for Google Mobile Ads' AdRequest (not served; ad services are not rebuilt).
package com.google.android.gms.ads;

public class AdRequest {

	public static class Builder {
		public AdRequest build() {
			return new AdRequest();
		}
	}
}
