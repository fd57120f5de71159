/*
 * Robolectric tests that launch CandyCrunch and check its Java side: view, ad, analytics and
 * sign-in setup, interstitial rotation, rewarded video, leaderboards, purchases, local
 * notifications, the quit dialog, screen facts and outgoing links. Calls into the native game are
 * recorded by ShadowCandyCrunch. The ad, analytics and Play services classes in use log or keep
 * what they receive, so most checks read logs tagged Ads, AdColony or GAv4, the recorded native
 * calls, or shadows of system services.
 */
package com.selvatia.cookiesplash;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.AlarmManager;
import android.app.AlertDialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.provider.Settings;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.google.android.gms.games.Games;
import com.jirbo.adcolony.AdColonyVideoAd;
import com.nidogames.Game.ads.GameAds;
import com.nidogames.Game.basegameutils.BaseGameActivity;
import com.nidogames.Game.googleplus.GooglePlusHelper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.cocos2dx.lib.Cocos2dxGLSurfaceView;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlarmManager.ScheduledAlarm;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowSystem;

@RunWith(RobolectricTestRunner.class)
public class CandyCrunchTest {

	/**
	 * nativeCalls is a static list, so it is emptied before every test to keep one test's calls
	 * out of the next test's asserts.
	 */
	@Before
	public void clearNativeCalls() {
		ShadowCandyCrunch.nativeCalls.clear();
	}

	/**
	 * setup drives the activity through create, start, resume and becoming visible, so each call
	 * is one full game launch.
	 */
	static CandyCrunch launch() {
		return Robolectric.buildActivity(CandyCrunch.class).setup().get();
	}

	static List<String> logs(String tag) {
		List<String> messages = new ArrayList<String>();
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
			messages.add(item.msg);
		}
		return messages;
	}

	/**
	 * With no active network info the app behaves as offline, which is how the banner and
	 * interstitial tests reach the no-network path.
	 */
	static void disconnect(Context context) {
		shadowOf((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
	}

	@Test
	public void launchSetsUpTheGameAndStopsCleanly() {
		Context context = RuntimeEnvironment.getApplication();
		Intent start = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
		assertEquals(CandyCrunch.class.getName(), start.getComponent().getClassName());
		ActivityController<CandyCrunch> controller = Robolectric.buildActivity(CandyCrunch.class, start).setup();
		CandyCrunch activity = controller.get();

		ViewGroup content = activity.findViewById(android.R.id.content);
		// Child 0 is the game's GL view and child 1 is the layout GameAds adds with
		// addContentView, holding the still-hidden banner.
		assertTrue(content.getChildAt(0) instanceof Cocos2dxGLSurfaceView);
		RelativeLayout adsLayout = (RelativeLayout) content.getChildAt(1);
		assertSame(GameAds.getmAdView(), adsLayout.getChildAt(0));
		assertEquals(View.GONE, GameAds.getmAdView().getVisibility());
		assertNotNull(activity.mHelper);
		assertTrue(CCAndroidInfo.getScreenWidth() > 0);
		assertTrue(logs("AdColony").contains("configure version:1.0,store:google YOUR_ADCOLONY_APP_ID [YOUR_ADCOLONY_ZONE_ID]"));
		assertTrue(logs("AdColony").contains("onAdColonyAdAvailabilityChange true YOUR_ADCOLONY_ZONE_ID"));
		assertEquals(Arrays.asList("UA-XXXXXXXX-X screen=Game Launched {&t=screenview}", "activity start CandyCrunch"), logs("GAv4"));
		// Sign-in is already true here because the client connects synchronously in onStart and
		// calls onConnected at once.
		assertTrue(BaseGameActivity.isSignedIn());

		// Stopping disconnects the client in BaseGameActivity.onStop, so isSignedIn turns false.
		controller.pause().stop().destroy();
		assertTrue(logs("GAv4").contains("activity stop CandyCrunch"));
		assertFalse(BaseGameActivity.isSignedIn());
	}

	@Test
	public void bannerShowsAndHidesOnlyWithNetwork() {
		CandyCrunch activity = launch();
		// No looper idle is needed here because runOnUiThread runs the change straight away when
		// called on the main thread, as the test is.
		CandyCrunch.displayAdmobBaner();
		assertEquals(View.VISIBLE, GameAds.getmAdView().getVisibility());
		CandyCrunch.hideAdmobBaner();
		assertEquals(View.GONE, GameAds.getmAdView().getVisibility());

		// Once offline, a display call leaves the banner hidden.
		disconnect(activity);
		CandyCrunch.displayAdmobBaner();
		assertEquals(View.GONE, GameAds.getmAdView().getVisibility());
	}

	@Test
	public void interstitialsRotateAdUnitsByTheStoredCount() {
		CandyCrunch activity = launch();
		// The first Ads log entry is the banner's load from GameAds, which is why the checked
		// sublist starts at 1.
		for (int i = 0; i < 8; i++) {
			CandyCrunch.displayAdmobInterstitial();
		}
		String main = "interstitial shown YOUR_ADMOB_INTERSTITIAL_ID", temp = "interstitial shown YOUR_ADMOB_INTERSTITIAL_TEMP_ID";
		// The launch's ad, then the ads chosen at counts 1 to 7.
		assertEquals(Arrays.asList(main, main, temp, temp, temp, main, temp, main), logs("Ads").subList(1, 9));
		String key = activity.getString(R.string.interstitial_admob_ad_key);
		SharedPreferences prefs = activity.getSharedPreferences(activity.getString(R.string.preference_file_key), 0);
		// The stored count stands at 9 after the launch and these eight calls.
		assertEquals(9, prefs.getInt(key, 0));

		// Offline, a call shows nothing and leaves the stored count at 9.
		disconnect(activity);
		CandyCrunch.displayAdmobInterstitial();
		assertEquals(9, logs("Ads").size());
		assertEquals(9, prefs.getInt(key, 0));
	}

	@Test
	public void rewardedVideoRewardsOnlyAShownVideo() {
		CandyCrunch activity = launch();
		// A shown video from a configured zone ends in one onAdColonyAdFinished native call, which
		// is the reward.
		CandyCrunch.displayAdColonyVideo();
		assertEquals(Arrays.asList("onAdColonyAdFinished"), ShadowCandyCrunch.nativeCalls);

		// A video for a zone never passed to AdColony.configure must not add a second call, so
		// there is no reward without a shown video.
		new AdColonyVideoAd("UNKNOWN_ZONE").withListener(new AdColonyListener(activity)).show();
		assertEquals(1, ShadowCandyCrunch.nativeCalls.size());
	}

	@Test
	public void scoresAndLeaderboardsNeedSignIn() {
		ActivityController<CandyCrunch> controller = Robolectric.buildActivity(CandyCrunch.class).setup();
		String leaderboard = controller.get().getString(R.string.leaderboard_LineEscape_HighScore);
		// While the player is signed in, the score is submitted and kept under the high-score
		// leaderboard's id.
		CandyCrunch.postArcadeScore(120);
		assertEquals(Long.valueOf(120), Games.Leaderboards.scores.get(leaderboard));

		// Stopping signs the player out, so 300 is not submitted and the stored score stays 120.
		controller.pause().stop();
		CandyCrunch.postArcadeScore(300);
		assertEquals(Long.valueOf(120), Games.Leaderboards.scores.get(leaderboard));
		// Signed out, the first call starts no activity. The second call is expected to open the
		// leaderboards with request code 1001, so the first call must leave the player signed in.
		CandyCrunch.showLeaderBoard();
		assertNull(shadowOf(controller.get()).getNextStartedActivityForResult());
		CandyCrunch.showLeaderBoard();
		assertEquals(1001, shadowOf(controller.get()).getNextStartedActivityForResult().requestCode);
	}

	/**
	 * Builds a purchase result with a response code and the purchase JSON under the extras
	 * IabHelper reads.
	 */
	static Intent purchase(int response, String data) {
		return new Intent().putExtra("RESPONSE_CODE", response).putExtra("INAPP_PURCHASE_DATA", data);
	}

	@Test
	public void onlyASuccessfulPurchaseReachesTheGame() {
		CandyCrunch activity = launch();
		// Each of these must stop short of the game: a cancel with null data, response code 6,
		// data that is not JSON, an intent with no purchase data, and request code 1001, which
		// IabHelper does not claim because it handles only 10001.
		activity.onActivityResult(10001, Activity.RESULT_CANCELED, null);
		activity.onActivityResult(10001, Activity.RESULT_OK, purchase(6, "{\"productId\":\"coins\"}"));
		activity.onActivityResult(10001, Activity.RESULT_OK, purchase(0, "not json"));
		activity.onActivityResult(10001, Activity.RESULT_OK, new Intent());
		activity.onActivityResult(1001, Activity.RESULT_OK, purchase(0, "{\"productId\":\"coins\"}"));
		assertTrue(ShadowCandyCrunch.nativeCalls.isEmpty());

		// Only result OK with response 0 and JSON holding productId yields a SKU, here coins,
		// which reaches onPurchaseSuccess.
		activity.onActivityResult(10001, Activity.RESULT_OK, purchase(0, "{\"productId\":\"coins\"}"));
		assertEquals(Arrays.asList("onPurchaseSuccess coins"), ShadowCandyCrunch.nativeCalls);
	}

	@Test
	public void analyticsHitsGoToTheAppTracker() {
		CandyCrunch activity = launch();
		// SendEventFiredForDevice puts this device id before its label, giving device1:Lost.
		Settings.Secure.putString(activity.getContentResolver(), Settings.Secure.ANDROID_ID, "device1");
		CandyCrunch.SendScreenEntered("Level 2");
		CandyCrunch.SendEventFired("Won");
		CandyCrunch.SendEventFiredForDevice("Lost");
		// The tracker logs hits as a TreeMap, so the keys appear sorted. The screen name set by
		// SendScreenEntered stays on the tracker for both events. The sublist skips the launch's
		// screen hit and activity start.
		assertEquals(Arrays.asList("UA-XXXXXXXX-X screen=Level 2 {&t=screenview}",
				"UA-XXXXXXXX-X screen=Level 2 {&ea=Won, &ec=Game, &el=Won, &t=event}",
				"UA-XXXXXXXX-X screen=Level 2 {&ea=Lost, &ec=Game, &el=device1:Lost, &t=event}"), logs("GAv4").subList(2, 5));

		// getTracker returns the same tracker for a name on every call and a different one for
		// another name.
		assertSame(activity.getTracker(CandyCrunch.TrackerName.APP_TRACKER), activity.getTracker(CandyCrunch.TrackerName.APP_TRACKER));
		assertNotSame(activity.getTracker(CandyCrunch.TrackerName.APP_TRACKER), activity.getTracker(CandyCrunch.TrackerName.GLOBAL_TRACKER));
	}

	@Test
	public void localNotificationsAreScheduledAndCancelled() {
		CandyCrunch activity = launch();
		AlarmManager alarmManager = (AlarmManager) activity.getSystemService(Context.ALARM_SERVICE);
		long now = ShadowSystem.currentTimeMillis();
		// Delays are in seconds: 60 becomes a trigger 60,000 ms after now and 3600 one 3,600,000
		// ms after. The short form uses request code 0.
		CandyCrunch.fireLocalNotification(60);
		CandyCrunch.fireLocalNotification(3600, 2, "Come back", "Cookie Splash", true, 7);

		List<ScheduledAlarm> alarms = shadowOf(alarmManager).getScheduledAlarms();
		assertEquals(2, alarms.size());
		assertEquals(now + 60000, alarms.get(0).getTriggerAtMs());
		assertEquals(now + 3600000, alarms.get(1).getTriggerAtMs());
		assertEquals(7, shadowOf(alarms.get(1).operation).getRequestCode());
		Intent intent = shadowOf(alarms.get(1).operation).getSavedIntent();
		assertEquals(LocalNotif.class.getName(), intent.getComponent().getClassName());
		assertEquals("Come back", intent.getStringExtra("NOTIFICATION_MSG"));
		assertEquals("Cookie Splash", intent.getStringExtra("NOTIFICATION_TITLE"));
		assertEquals(2, intent.getIntExtra("DAYS", 0));
		assertTrue(intent.getBooleanExtra("IS_DAILY_CHALANGE", false));

		// Cancelling by request code 7 removes only the second alarm, leaving the one with code 0.
		CandyCrunch.cancelLocalNotification(7);
		assertEquals(1, shadowOf(alarmManager).getScheduledAlarms().size());
		assertEquals(0, shadowOf(shadowOf(alarmManager).getNextScheduledAlarm().operation).getRequestCode());
	}

	/**
	 * Makes the given package own the top running task, then delivers the intent to LocalNotif
	 * directly.
	 */
	static void receiveWithInFront(Context context, String packageName, Intent intent) {
		ActivityManager.RunningTaskInfo task = new ActivityManager.RunningTaskInfo();
		task.topActivity = new ComponentName(packageName, "Main");
		shadowOf((ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE)).setTasks(Arrays.asList(task));
		new LocalNotif().onReceive(context, intent);
	}

	@Test
	public void notificationIsPostedOnlyWhenAnotherAppIsInFront() {
		Context context = RuntimeEnvironment.getApplication();
		NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
		Intent intent = new Intent().putExtra("NOTIFICATION_MSG", "Come back").putExtra("NOTIFICATION_TITLE", "Cookie Splash");
		// With the game itself in front, no notification is posted.
		receiveWithInFront(context, context.getPackageName(), intent);
		assertEquals(0, shadowOf(notificationManager).size());

		// With another app in front, the notification is posted with the intent's title and text,
		// the app icon and auto-cancel, and tapping it opens CandyCrunch.
		receiveWithInFront(context, "com.other.app", intent);
		Notification notification = shadowOf(notificationManager).getNotification(0);
		assertEquals("Cookie Splash", notification.extras.getString(Notification.EXTRA_TITLE));
		assertEquals("Come back", notification.extras.getString(Notification.EXTRA_TEXT));
		assertEquals(R.drawable.icon, notification.icon);
		assertTrue((notification.flags & Notification.FLAG_AUTO_CANCEL) != 0);
		Intent tap = shadowOf(notification.contentIntent).getSavedIntent();
		assertEquals(CandyCrunch.class.getName(), tap.getComponent().getClassName());

		notificationManager.cancelAll();
		// An empty task list, with no app in front, also lets the notification through.
		shadowOf((ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE)).setTasks(Collections.<ActivityManager.RunningTaskInfo>emptyList());
		new LocalNotif().onReceive(context, intent);
		assertEquals(1, shadowOf(notificationManager).size());
	}

	@Test
	public void quitDialogAsksTheGameToQuitOrResume() {
		CandyCrunch activity = launch();
		// The back key alone does not finish the activity.
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
		assertFalse(activity.isFinishing());

		CandyCrunch.backButtonClicked();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("Quit??", shadowOf(dialog).getTitle());
		// The positive button must lead to quitGame and the negative one, on a second dialog, to
		// resumeGame, in that order.
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		CandyCrunch.backButtonClicked();
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		// Dialog button listeners run from a message posted to the main looper, so the looper is
		// idled before the calls are read.
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(Arrays.asList("quitGame", "resumeGame"), ShadowCandyCrunch.nativeCalls);
	}

	@Test
	@Config(qualifiers = "w360dp-h640dp-xhdpi")
	public void deviceFactsDescribeTheScreen() {
		launch();
		// xhdpi is density 2, giving 320 dpi, and 360 by 640 dp become 720 by 1280 pixels. The
		// zero deltas require exact values, including exactly 5 inches.
		assertEquals(320, CCAndroidInfo.calculateDPIValue());
		assertEquals(720, CCAndroidInfo.getScreenWidth(), 0);
		assertEquals(1280, CCAndroidInfo.getScreenHeight(), 0);
		assertEquals(5, CCAndroidInfo.calculateScreenSizeInInches(), 0);
		String[] sizes = { "small", "normal", "large", "xlarge" };
		for (int i = 0; i < sizes.length; i++) {
			// Adding each size qualifier and launching again makes calculateScreenLayout return 0
			// for small up to 3 for xlarge.
			RuntimeEnvironment.setQualifiers("+" + sizes[i]);
			launch();
			assertEquals(i, CCAndroidInfo.calculateScreenLayout());
		}
	}

	@Test
	public void linksAndSharingOpenTheirActivities() {
		CandyCrunch activity = launch();
		// openWebURL adds FLAG_ACTIVITY_NEW_TASK to its view intent; openURL is checked only for
		// its data.
		CandyCrunch.openWebURL("http://example.com/a");
		Intent web = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, web.getAction());
		assertEquals("http://example.com/a", web.getDataString());
		assertTrue((web.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
		CandyCrunch.openURL("http://example.com/b");
		assertEquals("http://example.com/b", shadowOf(activity).getNextStartedActivity().getDataString());

		// Sharing goes through GooglePlusHelper, which sends the Play Store link for this package
		// to the Google+ app and finishes at once.
		CandyCrunch.shareOnGooglePlus();
		Intent helperIntent = shadowOf(activity).getNextStartedActivity();
		assertEquals(GooglePlusHelper.class.getName(), helperIntent.getComponent().getClassName());
		GooglePlusHelper helper = Robolectric.buildActivity(GooglePlusHelper.class, helperIntent).setup().get();
		Intent share = shadowOf(helper).getNextStartedActivity();
		assertEquals(Intent.ACTION_SEND, share.getAction());
		assertEquals("com.google.android.apps.plus", share.getPackage());
		assertEquals("https://play.google.com/store/apps/details?id=com.selvatia.cookiesplash", share.getStringExtra(Intent.EXTRA_TEXT));
		assertTrue(helper.isFinishing());
	}
}
