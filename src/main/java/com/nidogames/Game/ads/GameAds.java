/*
 * Builds one banner view, pins it bottom-centre in a layout added over the activity's content, and
 * requests its ad at once. The view and the activity go into static fields so that the static
 * display and hide calls can reach them through setBannerVisibility on the UI thread, which means
 * an instance must be constructed before either is called.
 */
package com.nidogames.Game.ads;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.RelativeLayout;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.selvatia.cookiesplash.R;

/**
 * The AdMob banner at the bottom of a layout laid over the game view; it starts hidden and the
 * game shows or hides it from its GL thread.
 */
public class GameAds {

	private static Activity mActivity;

	private static AdView mAdView;

	public GameAds(Activity activity, RelativeLayout layout) {
		mActivity = activity;

		mAdView = new AdView(activity);
		mAdView.setAdSize(AdSize.BANNER);
		mAdView.setAdUnitId(activity.getString(R.string.banner_admob_id));
		mAdView.setVisibility(View.GONE);

		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
		params.addRule(RelativeLayout.CENTER_HORIZONTAL);
		layout.addView(mAdView, params);
		// addContentView adds the layout beside the existing content rather than replacing it, so
		// the banner is drawn over the game's view.
		activity.addContentView(layout, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

		mAdView.loadAd(new AdRequest.Builder().build());
	}

	public static void displayBannerAds() {
		setBannerVisibility(View.VISIBLE);
	}

	public static void hideBannerAds() {
		setBannerVisibility(View.GONE);
	}

	private static void setBannerVisibility(final int visibility) {
		mActivity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				mAdView.setVisibility(visibility);
			}
		});
	}

	public static AdView getmAdView() {
		return mAdView;
	}
}
