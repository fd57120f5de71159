/*
 * Counts launches in private preferences and records when the first launch happened, then shows a
 * rate dialog once both thresholds are met. Rate and No thanks set a flag that makes every later
 * call return at once. Remind me later leaves the counters as they are, so the next launch asks
 * again.
 */
package com.selvatia.cookiesplash;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;

/**
 * Asks the player to rate the game once it has been launched often enough over enough days, until
 * the player rates it or declines.
 */
public class GameAppRater {

	private static final int DAYS_UNTIL_PROMPT = 3;
	private static final int LAUNCHES_UNTIL_PROMPT = 5;

	private static final String PREFS_NAME = "apprater";
	private static final String DONT_SHOW_AGAIN = "dontshowagain";

	public static void app_launched(Context mContext) {
		final SharedPreferences prefs = mContext.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
		if (prefs.getBoolean(DONT_SHOW_AGAIN, false)) {
			return;
		}

		long launchCount = prefs.getLong("launch_count", 0) + 1;
		// The first-launch time defaults to now. Because it is written back on every call, it
		// keeps the first launch's value from then on.
		long firstLaunch = prefs.getLong("date_firstlaunch", System.currentTimeMillis());
		prefs.edit().putLong("launch_count", launchCount).putLong("date_firstlaunch", firstLaunch).commit();

		// With 5 launches and 3 days, the fifth launch shows the dialog only if it comes at least
		// 259,200,000 ms after the first; otherwise a later launch does. The 24L keeps the product
		// in long.
		if (launchCount >= LAUNCHES_UNTIL_PROMPT
				&& System.currentTimeMillis() >= firstLaunch + DAYS_UNTIL_PROMPT * 24L * 60 * 60 * 1000) {
			showRateDialog(mContext, prefs);
		}
	}

	private static void showRateDialog(final Context mContext, final SharedPreferences prefs) {
		AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
		builder.setTitle("Rate the game");
		builder.setMessage("If you enjoy playing, please take a moment to rate it. Thanks for your support!");

		builder.setPositiveButton("Rate", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int id) {
				mContext.startActivity(new Intent(Intent.ACTION_VIEW,
						Uri.parse("market://details?id=" + mContext.getPackageName())));
				prefs.edit().putBoolean(DONT_SHOW_AGAIN, true).commit();
			}
		});

		builder.setNeutralButton("Remind me later", null);

		builder.setNegativeButton("No thanks", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int id) {
				prefs.edit().putBoolean(DONT_SHOW_AGAIN, true).commit();
			}
		});
		builder.show();
	}
}
