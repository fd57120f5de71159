/*
 * Replaces CandyCrunch's static native entry points with methods that only append a name, plus the
 * SKU for a purchase, to one shared static list. Tests can then assert which calls reached the
 * game and in what order. CandyCrunchTest empties the list before each test.
 */
package com.selvatia.cookiesplash;

import java.util.ArrayList;
import java.util.List;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivity;

/** Records the calls that reach the C++ game's natives. */
@Implements(CandyCrunch.class)
public class ShadowCandyCrunch extends ShadowActivity {

	static final List<String> nativeCalls = new ArrayList<String>();

	@Implementation
	protected static void onAdColonyAdFinished() {
		nativeCalls.add("onAdColonyAdFinished");
	}

	@Implementation
	protected static void onPurchaseSuccess(String sku) {
		nativeCalls.add("onPurchaseSuccess " + sku);
	}

	@Implementation
	protected static void quitGame() {
		nativeCalls.add("quitGame");
	}

	@Implementation
	protected static void resumeGame() {
		nativeCalls.add("resumeGame");
	}
}
