package com.nidogames.Game.googleplus;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

/**
 * Shares the game's Play Store link to the Google+ app, then finishes.
 */
public class GooglePlusHelper extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		Intent share = new Intent(Intent.ACTION_SEND);
		share.setType("text/plain");
		share.putExtra(Intent.EXTRA_TEXT, "https://play.google.com/store/apps/details?id=" + getPackageName());
		// Limits the share to the Google+ app; if that app is missing, startActivity throws
		// ActivityNotFoundException.
		share.setPackage("com.google.android.apps.plus");
		startActivity(share);
		finish();
	}
}
