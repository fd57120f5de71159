/*
 * Hosts the Cocos2d-x game as a BaseGameActivity, declares native callbacks into the game library
 * and offers static helpers for ads, analytics, leaderboards, local notifications and browser
 * links. onCreate stores the activity in the static mContext and sets up billing, the rating
 * prompt, banner and interstitial ads, AdColony and the first analytics hit. Most static helpers
 * cast mContext back to CandyCrunch, so they need onCreate to have run. Work touching views or ad
 * and game SDKs is posted to the UI thread, while native calls made from dialog buttons are posted
 * to the GL thread.
 */
package com.selvatia.cookiesplash;

import android.app.AlarmManager;
import android.app.AlertDialog;
import android.app.PendingIntent;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.util.Log;
import android.widget.RelativeLayout;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.google.android.gms.games.Games;
import com.jirbo.adcolony.AdColony;
import com.jirbo.adcolony.AdColonyAd;
import com.jirbo.adcolony.AdColonyVideoAd;
import com.nidogames.Game.ads.GameAds;
import com.nidogames.Game.basegameutils.BaseGameActivity;
import com.nidogames.Game.googleplus.GooglePlusHelper;
import com.nidogames.Game.inappbilling.QuizGameInApp;
import com.nidogames.Game.inappbilling.utils.IabHelper;

import java.util.HashMap;

import org.cocos2dx.lib.Cocos2dxGLSurfaceView;

public class CandyCrunch extends BaseGameActivity {

	private static final String TAG = "CandyCrunch";

	private RelativeLayout mAdsLayout;

	/**
	 * Set to this activity in onCreate; the static helpers cast it to CandyCrunch to reach
	 * instance methods and runOnUiThread.
	 */
	static Context mContext;

	private static AlarmManager mAlarmManager;

	// InAppbilling
	IabHelper mHelper;
	QuizGameInApp inApp;

	// Interstitial
	private static InterstitialAd interstitial;

	// Video Ads
	static final String APP_ID = "YOUR_ADCOLONY_APP_ID";
	static final String ZONE_ID = "YOUR_ADCOLONY_ZONE_ID";

	// Analytics
	private static final String PROPERTY_ID = "UA-XXXXXXXX-X";

	public static enum TrackerName {
		APP_TRACKER, // Tracker used only in this app.
		GLOBAL_TRACKER, // Tracker used by all the apps from a company.
		ECOMMERCE_TRACKER, // Tracker used by all ecommerce transactions from a
							// company.
	}

	/**
	 * Cache holding one Tracker per TrackerName, filled on demand by getTracker.
	 */
	static HashMap<TrackerName, Tracker> mTrackers = new HashMap<TrackerName, Tracker>();

	// Add General Methods
	public native static void onAdColonyAdFinished();
	public native static void onPurchaseSuccess(String string);
	
	public native static void quitGame();
	public native static void resumeGame();

	static {
		// Loaded when the class initialises, so the native methods above are bound before any of
		// them can be called.
		System.loadLibrary("cocos2dcpp");
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Assigned first because the posted rating-prompt runnable and SendScreenEntered at the
		// end of this method read the static mContext.
		mContext = this;
		mAlarmManager = (AlarmManager) getSystemService(ALARM_SERVICE);

		Log.i(TAG, "onCreated");

		// The instance is discarded; constructing it only stores the context that CCAndroidInfo's
		// static queries read.
		new CCAndroidInfo(this);

		QuizGameInApp inApp = new QuizGameInApp(this);
		// The returned helper is kept because onActivityResult forwards billing results to it.
		mHelper = inApp.init();

		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				GameAppRater.app_launched(mContext);
			}
		});

		mAdsLayout = new RelativeLayout(this);
		new GameAds(this, mAdsLayout);

		// Interstitial Ads
		interstitial = new InterstitialAd(mContext);
		String adUnitId = getString(R.string.interstitial_admob_id);
		interstitial.setAdUnitId(adUnitId);

		AdRequest adRequest = new AdRequest.Builder().build();
		// Preloaded here so displayAdmobInterstitial can find isLoaded() true on its first call
		// once loading has completed.
		interstitial.loadAd(adRequest);

		PackageInfo pinfo = null;
		try {
			pinfo = this.getPackageManager().getPackageInfo(getPackageName(), 0);
		} catch (Exception e) {

		}

		String versionName = pinfo.versionName;

		// Produces a string such as "version:<versionName>,store:google" from the installed
		// package's version name.
		String altdevid = "version:" + versionName + ",store:google";
		AdColony.configure(this, altdevid, APP_ID, ZONE_ID);

		AdColony.addAdAvailabilityListener(new AdColonyListener(this));
		
		SendScreenEntered("Game Launched");
		Log.i(TAG, "Finished oncreate");
	}

	public Cocos2dxGLSurfaceView onCreateView() {
		Cocos2dxGLSurfaceView glSurfaceView = new Cocos2dxGLSurfaceView(this);
		// Requests an RGB 5-6-5 surface with no alpha, a 16-bit depth buffer and an 8-bit stencil
		// buffer.
		glSurfaceView.setEGLConfigChooser(5, 6, 5, 0, 16, 8);
		return glSurfaceView;
	}

	// Google Analytics Tracker
	synchronized Tracker getTracker(TrackerName trackerId) {
		// Each tracker is created once per key under the method's lock; all three branches build
		// from the same PROPERTY_ID, so trackers for different keys report to one property.
		if (!mTrackers.containsKey(trackerId)) {

			GoogleAnalytics analytics = GoogleAnalytics.getInstance(this);
			Tracker t = null;
			if (trackerId == TrackerName.APP_TRACKER) {
				t = analytics.newTracker(PROPERTY_ID);
			}

			else if (trackerId == TrackerName.GLOBAL_TRACKER) {
				t = analytics.newTracker(PROPERTY_ID);
			}

			else {
				t = analytics.newTracker(PROPERTY_ID);
			}

			mTrackers.put(trackerId, t);
		}
		return mTrackers.get(trackerId);
	}

	public static void shareOnFacebook() {

	}

	public static void displayAdmobBaner() {
		if (((CandyCrunch) mContext).isConnected(mContext)) {
			GameAds.displayBannerAds();
		}
	}

	public static void hideAdmobBaner() {
		if (((CandyCrunch) mContext).isConnected(mContext)) {
			GameAds.hideBannerAds();
		}
	}

	// Open WebUrl
	public static void openWebURL(String inURL) {

		// Unlike openURL, this checks for a null context and adds FLAG_ACTIVITY_NEW_TASK before
		// starting the browser.
		if (mContext != null) {
			Intent browse = new Intent( Intent.ACTION_VIEW , Uri.parse( inURL ) );
			browse.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		    mContext.startActivity( browse );		
		}
	}
	
	public static void shareOnGooglePlus() 
	{
		Intent googleplusIntent = new Intent(mContext, GooglePlusHelper.class);
		mContext.startActivity(googleplusIntent);

	}

	public static void shareOnTwitter() 
	{
		
	}

	// Game Services
	public static void postArcadeScore(final int score) 
	{
		// Does nothing below Gingerbread or when not signed in; otherwise the score is submitted
		// on the UI thread to the leaderboard whose id comes from resources.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD) 
		{
			if(isSignedIn() == true)
			{
				((CandyCrunch) mContext).runOnUiThread(new Runnable() 
				{
					@Override
					public void run() 
					{
						Games.Leaderboards.submitScore(getApiClient(), mContext.getString(R.string.leaderboard_LineEscape_HighScore), score);
					}
				});
			}
		}
	}

	public static void showLeaderBoard() 
	{
		// The leaderboard screen is opened with request code 1001; onActivityResult only logs that
		// result, since it forwards just IabHelper.RC_REQUEST.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD) 
		{
			if (isSignedIn() == true) 
			{
				((CandyCrunch) mContext).runOnUiThread(new Runnable() 
				{
					@Override
					public void run() 
					{
						((CandyCrunch) mContext).startActivityForResult(Games.Leaderboards.getAllLeaderboardsIntent(getApiClient()), 1001);
					}
				});
			}
			else 
			{
				// Unlike postArcadeScore, a signed-out player is asked to sign in instead of the
				// call being dropped.
				beginUserInitiatedSignIn();
			}
		}
	}

	public static void displayAdmobInterstitial() {
		Log.d("adImpressions", "displayAdmobInterstitial");

		if (((CandyCrunch) mContext).isConnected(mContext)) {
			((CandyCrunch) mContext).runOnUiThread(new Runnable() {
				@Override
				public void run() {
					// When no ad has finished loading, nothing is shown, counted or reloaded.
					if (interstitial.isLoaded()) {
						interstitial.show();

						// A shown InterstitialAd is not reused: a fresh object is created, given
						// an ad unit id and loaded for the next call.
						interstitial = new InterstitialAd(mContext);

						SharedPreferences sharedPref = mContext
								.getSharedPreferences(
										mContext.getString(R.string.preference_file_key),
										Context.MODE_PRIVATE);

						// Persistent count of shown interstitials, 1 when nothing has been stored
						// yet.
						long intertials = sharedPref
								.getInt(mContext.getString(R.string.interstitial_admob_ad_key),
										1);

						// The test is true exactly when the count is divisible by 2 or 3, since 4,
						// 6 and 8 imply one of those; counts 1, 5, 7 and 11 pick
						// interstitial_admob_id, while 2, 3, 4 and 6 pick
						// interstitial_admob_id_temp.
						if (intertials % 8 == 0 || intertials % 4 == 0
								|| intertials % 2 == 0 || intertials % 6 == 0 || intertials % 3 == 0) {

							Log.d("adImpressions", "0 for :" + intertials);
							interstitial.setAdUnitId(mContext.getString(R.string.interstitial_admob_id_temp));
						} 
						else {
							Log.d("adImpressions", "!0 for :" + intertials);
							interstitial.setAdUnitId(mContext.getString(R.string.interstitial_admob_id));
						}

						// Incremented and committed synchronously so the next show reads the next
						// count, e.g. 5 becomes 6.
						intertials++;

						SharedPreferences.Editor editor = sharedPref.edit();
						editor.putInt(mContext.getString(R.string.interstitial_admob_ad_key),
								(int) intertials);
						editor.commit();

						AdRequest adRequest = new AdRequest.Builder().build();
						interstitial.loadAd(adRequest);
					}
				}
			});
		}
	}

	public static void displayAdColonyVideo() {
		if (((CandyCrunch) mContext).isConnected(mContext)) {

			((CandyCrunch) mContext).runOnUiThread(new Runnable() {
				@Override
				public void run() {
					// Each show gets its own listener, which routes the finished attempt to
					// adColonyVideoFinished.
					AdColonyVideoAd ad = new AdColonyVideoAd(ZONE_ID).withListener(new AdColonyListener(mContext));

					ad.show();
				}
			});
		}
	}
	
	public static void backButtonClicked()
	{
		((CandyCrunch) mContext).runOnUiThread(new Runnable( ) {
		     @Override
		     public void run() {
		    	  	
		    	 	// The dialog is built on the UI thread, while each button hands the native
		    	 	// quitGame or resumeGame call to the GL thread instead of running it in the
		    	 	// click handler.
		    	 	AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
		 	        builder.setTitle("Quit??");
		 	        builder.setMessage("Do you want to Quit the Game??");
		 	        
		 	        builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
		 	            public void onClick(DialogInterface dialog, int id) {
							((CandyCrunch) mContext).runOnGLThread(new Runnable() 
							{
								@Override
								public void run() 
								{
					    	    	quitGame();
								}
							});
		 	            }
		 	        });
		 	        
		 	        builder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
		 	            public void onClick(DialogInterface dialog, int which) {
							((CandyCrunch) mContext).runOnGLThread(new Runnable() 
							{
								@Override
								public void run() 
								{
					    	    	resumeGame();
								}
							});
		 	            }
		 	        });
		 	        builder.show();
		     }
		});
	}
	
	@Override
	protected void onPause() 
	{
		// The banner view may not exist yet; it is only paused, resumed or destroyed when present.
		if(GameAds.getmAdView() != null)
		{
			GameAds.getmAdView().pause();
		}
		
		// AdColony is paused after the banner and before super.onPause; onResume mirrors the order
		// with AdColony.resume(this).
		AdColony.pause();
        super.onPause();
	}
	
	@Override
	protected void onResume() 
	{
		if(GameAds.getmAdView() != null)
		{
			GameAds.getmAdView().resume();
		}
		
        AdColony.resume(this);
        super.onResume();
	}

	@Override
	protected void onStart() {
		
		super.onStart();
		// showChartboostAd only posts a log message to the UI thread.
		showChartboostAd();
		
		// Paired with reportActivityStop in onStop so Analytics sees when this activity is
		// visible.
		GoogleAnalytics.getInstance(this).reportActivityStart(this);
	}
	
	@Override
	protected void onStop() 
	{
		super.onStop();
		
		GoogleAnalytics.getInstance(this).reportActivityStop(this);
	}

	@Override
	protected void onDestroy() 
	{
		if(GameAds.getmAdView() != null)
		{
			GameAds.getmAdView().destroy();
		}
		super.onDestroy();
	}

	/**
	 * Empty, so the system back key neither finishes the activity nor opens the quit dialog.
	 */
	@Override
	public void onBackPressed() 
	{
		
	}

	@Override
	public void onSignInFailed() 
	{

	}

	@Override
	public void onSignInSucceeded() 
	{

	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) 
	{
		Log.d(TAG, "onActivityResult(" + requestCode + "," + resultCode + ","
				+ data);

		// pass on the activity result to the helper for handling
		if (requestCode == IabHelper.RC_REQUEST) 
		{
			mHelper.handleActivityResult(requestCode, resultCode, data);
		}
	}

	public boolean isConnected(Context context) 
	{
		ConnectivityManager connectivityManager = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
		// False when there is no active network or it is not yet connected.
		return networkInfo != null && networkInfo.isConnected();
	}

	// Local Notifications
	public static void fireLocalNotification(float secs) {

		Log.d(TAG, "Notification in" + String.valueOf(secs));

		// prepare an intent that will be fired by the alarm

		Intent intent = new Intent(mContext, LocalNotif.class);

		// Request code 0 with the same component intent means this overload reuses one
		// PendingIntent, and FLAG_ONE_SHOT lets it be sent once.
		PendingIntent pendingIntent = PendingIntent.getBroadcast(mContext, 0,
				intent, PendingIntent.FLAG_ONE_SHOT);

		// Schedule the alarm

		mAlarmManager.set(AlarmManager.RTC_WAKEUP,
				System.currentTimeMillis() + (long) (secs * 1000),
				pendingIntent);

	}

	public static void fireLocalNotification(float secs, int day, String msg,
			String title, boolean isDailyChallaenge, int uniqueNotificationID) {
		
		Log.d(TAG, "Notification in" + String.valueOf(secs));
		
		Intent intent = new Intent(mContext, LocalNotif.class);
		
		// Send the Notification details as well
		intent.putExtra("NOTIFICATION_MSG", msg);
		intent.putExtra("NOTIFICATION_TITLE", title);
		// LocalNotif reads the message and title extras as the notification's text.
		intent.putExtra("DAYS", day);
		intent.putExtra("IS_DAILY_CHALANGE", isDailyChallaenge);

		// uniqueNotificationID identifies the pending intent so it can be cancelled later
		PendingIntent pendingIntent = PendingIntent.getBroadcast(mContext,
				uniqueNotificationID, intent, PendingIntent.FLAG_ONE_SHOT);
		// The trigger time is wall-clock and wakes the device; secs is scaled to milliseconds and
		// truncated, e.g. 1.5 becomes 1500 and 0.0009 becomes 0.
		mAlarmManager.set(AlarmManager.RTC_WAKEUP,
				System.currentTimeMillis() + (long) (secs * 1000),
				pendingIntent);
	}
	
	public static void cancelLocalNotification(int uniqueNotificationID)
	{
		// Rebuilt with the same component and request code used when scheduling; extras are
		// ignored when PendingIntents are matched, so this finds the scheduled one without them.
		Intent intent = new Intent(mContext, LocalNotif.class);
		PendingIntent pendingIntent = PendingIntent.getBroadcast(mContext,uniqueNotificationID, intent, PendingIntent.FLAG_ONE_SHOT);
		// Both the PendingIntent and the alarm that holds it are cancelled.
		pendingIntent.cancel();
		mAlarmManager.cancel(pendingIntent);
	}

	public static void showChartboostAd() {
		((CandyCrunch) mContext).runOnUiThread(new Runnable() {
			@Override
			public void run() {
				Log.d(TAG, "showAd");
			}
		});
	}

	// Analytics
	public static void SendScreenEntered(final String screenName) {
		Log.d("analytics", "screenname " + screenName);
		((CandyCrunch) mContext).runOnUiThread(new Runnable() {
			@Override
			public void run() {
				((CandyCrunch) mContext)
						.getTracker(TrackerName.APP_TRACKER);
				// Read straight from the cache, which the getTracker call just before has filled
				// for APP_TRACKER.
				Tracker t = mTrackers
						.get(TrackerName.APP_TRACKER);

				t.setScreenName(screenName);
				t.send(new HitBuilders.AppViewBuilder().build());
			}
		});
	}

	/**
	 * Sends a "Game" event whose action and label are both the passed string.
	 */
	public static void SendEventFired(final String screenName) {
		Log.d("analytics", "screenname " + screenName);
		((CandyCrunch) mContext).runOnUiThread(new Runnable() {
			@Override
			public void run() {
				((CandyCrunch) mContext)
						.getTracker(TrackerName.APP_TRACKER);
				Tracker t = mTrackers
						.get(TrackerName.APP_TRACKER);

				// Build and send an Event.
				t.send(new HitBuilders.EventBuilder().setCategory("Game")
						.setAction(screenName).setLabel(screenName).build());
			}
		});
	}

	public static void SendEventFiredForDevice(final String screenName) {
		Log.d("analytics", "screenname " + screenName);
		((CandyCrunch) mContext).runOnUiThread(new Runnable() {
			@Override
			public void run() {
				((CandyCrunch) mContext)
						.getTracker(TrackerName.APP_TRACKER);
				Tracker t = mTrackers
						.get(TrackerName.APP_TRACKER);

				// Unlike SendEventFired, the label is prefixed with the device's ANDROID_ID and a
				// colon.
				String dId = Settings.Secure
						.getString(
								mContext.getContentResolver(),
								Settings.Secure.ANDROID_ID);

				// Build and send an Event.
				t.send(new HitBuilders.EventBuilder().setCategory("Game")
						.setAction(screenName)
						.setLabel(dId + ":" + screenName).build());
			}
		});
	}

	public static void openURL(String url) {
		Intent browserIntent = new Intent(Intent.ACTION_VIEW,
				Uri.parse(url));
		// Started from the activity in mContext, so this needs onCreate to have run.
		mContext.startActivity(browserIntent);
	}

	public static void adColonyVideoFinished(AdColonyAd ad) 
	{
		Log.d(TAG, "adColonyVideoFinished");

		// Native code is told only when the ad was actually shown; any other finished attempt is
		// just logged.
		if(ad.shown())
			onAdColonyAdFinished();
	}
	
	public static void purchaseSucces(final String sku) 
	{
		// Passes the purchased SKU straight to native code on the calling thread.
		onPurchaseSuccess(sku);
	}
}
