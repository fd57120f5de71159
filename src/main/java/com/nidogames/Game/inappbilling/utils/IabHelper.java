package com.nidogames.Game.inappbilling.utils;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Reads Google Play's answer to a purchase and tells the listener how it ended.
 */
public class IabHelper {

	/**
	 * Purchases must be started with this request code; results with any other code are left to
	 * the caller.
	 */
	public static final int RC_REQUEST = 10001;

	public static final int BILLING_RESPONSE_RESULT_OK = 0;

	public interface OnIabPurchaseFinishedListener {
		void onIabPurchaseFinished(boolean success, String sku);
	}

	private final OnIabPurchaseFinishedListener mPurchaseListener;

	public IabHelper(OnIabPurchaseFinishedListener purchaseListener) {
		mPurchaseListener = purchaseListener;
	}

	/**
	 * Returns false when the result is not a purchase's; otherwise reports it to the listener.
	 */
	public boolean handleActivityResult(int requestCode, int resultCode, Intent data) {
		if (requestCode != RC_REQUEST) {
			return false;
		}
		// A cancelled flow may bring no data at all.
		String purchaseData = data == null ? null : data.getStringExtra("INAPP_PURCHASE_DATA");
		String sku = null;
		// A missing RESPONSE_CODE counts as OK; a non-OK result or code, or no purchase data, ends
		// as a failure.
		if (resultCode == Activity.RESULT_OK && purchaseData != null
				&& data.getIntExtra("RESPONSE_CODE", BILLING_RESPONSE_RESULT_OK) == BILLING_RESPONSE_RESULT_OK) {
			try {
				// Unparseable JSON or a missing productId throws here and leaves sku null.
				sku = new JSONObject(purchaseData).getString("productId");
			} catch (JSONException e) {
				Log.d("IabHelper", "unreadable purchase data", e);
			}
		}
		// Success is exactly having a sku.
		mPurchaseListener.onIabPurchaseFinished(sku != null, sku);
		return true;
	}
}
