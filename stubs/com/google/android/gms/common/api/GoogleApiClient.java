// Stand-in for Google Play services' GoogleApiClient (not served; the sign-in service is not
// rebuilt): connecting signs the player in at once; no network.
package com.google.android.gms.common.api;

import android.content.Context;
import android.os.Bundle;

import com.google.android.gms.common.ConnectionResult;

public class GoogleApiClient {

	public interface ConnectionCallbacks {
		void onConnected(Bundle connectionHint);
	}

	public interface OnConnectionFailedListener {
		void onConnectionFailed(ConnectionResult result);
	}

	private final ConnectionCallbacks mCallbacks;
	private boolean mConnected;

	GoogleApiClient(ConnectionCallbacks callbacks) {
		mCallbacks = callbacks;
	}

	/**
	 * Connects synchronously and never fails; the real client connects asynchronously.
	 */
	public void connect() {
		mConnected = true;
		mCallbacks.onConnected(null);
	}

	public void disconnect() {
		mConnected = false;
	}

	public boolean isConnected() {
		return mConnected;
	}

	public static class Builder {
		private final ConnectionCallbacks mCallbacks;

		public Builder(Context context, ConnectionCallbacks callbacks, OnConnectionFailedListener failedListener) {
			mCallbacks = callbacks;
		}

		public Builder addApi(Object api) {
			return this;
		}

		public GoogleApiClient build() {
			return new GoogleApiClient(mCallbacks);
		}
	}
}
