/*
 * Builds the IabHelper for purchases: its listener passes the SKU of each successful purchase to
 * CandyCrunch.purchaseSucces, while a failed or unreadable purchase is only logged under the
 * QuizGameInApp tag.
 */
package com.nidogames.Game.inappbilling;

import android.content.Context;
import android.util.Log;

import com.nidogames.Game.inappbilling.utils.IabHelper;
import com.selvatia.cookiesplash.CandyCrunch;

/**
 * Makes the billing helper whose finished purchases reach the game.
 */
public class QuizGameInApp {

	public QuizGameInApp(Context context) {
	}

	public IabHelper init() {
		return new IabHelper(new IabHelper.OnIabPurchaseFinishedListener() {
			@Override
			public void onIabPurchaseFinished(boolean success, String sku) {
				if (success) {
					CandyCrunch.purchaseSucces(sku);
				} else {
					Log.d("QuizGameInApp", "purchase failed");
				}
			}
		});
	}
}
