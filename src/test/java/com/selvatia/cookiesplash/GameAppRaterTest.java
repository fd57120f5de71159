/*
 * Drives GameAppRater through repeated CandyCrunch launches and a moved clock. The tests check
 * that the rate dialog appears only after both thresholds are met, and that each button either
 * ends the asking or keeps it going.
 */
package com.selvatia.cookiesplash;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowSystemClock;

@RunWith(RobolectricTestRunner.class)
public class GameAppRaterTest {

	/** Launches the game until the rate prompt's thresholds are met and returns the prompt. */
	static AlertDialog promptAfterThresholds() {
		// Five launches meet the launch count but not the three days, so no dialog appears; after
		// the clock moves three days, the sixth launch shows it.
		for (int i = 0; i < 5; i++) {
			CandyCrunchTest.launch();
		}
		assertNull(ShadowAlertDialog.getLatestAlertDialog());
		ShadowSystemClock.advanceBy(Duration.ofDays(3));
		CandyCrunchTest.launch();
		return ShadowAlertDialog.getLatestAlertDialog();
	}

	@Test
	public void rateOpensTheStorePageAndStopsTheAsking() {
		AlertDialog prompt = promptAfterThresholds();
		prompt.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		// Button listeners run from a main-looper message, so idling is needed before the store
		// intent and the flag exist.
		shadowOf(Looper.getMainLooper()).idle();
		Intent store = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		assertEquals("market://details?id=com.selvatia.cookiesplash", store.getDataString());

		CandyCrunchTest.launch();
		// Had the flag not been set, this launch would show a new dialog and the latest one would
		// change.
		assertSame(prompt, ShadowAlertDialog.getLatestAlertDialog());
	}

	@Test
	public void laterAsksAgainAndNoThanksStopsTheAsking() {
		AlertDialog later = promptAfterThresholds();
		later.getButton(DialogInterface.BUTTON_NEUTRAL).performClick();
		// Remind me later keeps the counters, so the very next launch, the seventh, prompts again.
		CandyCrunchTest.launch();
		AlertDialog prompt = ShadowAlertDialog.getLatestAlertDialog();
		assertNotSame(later, prompt);
		prompt.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();

		CandyCrunchTest.launch();
		assertSame(prompt, ShadowAlertDialog.getLatestAlertDialog());
	}
}
