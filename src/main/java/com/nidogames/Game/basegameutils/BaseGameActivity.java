/*
 * Builds a Play Games client in onCreate, connects it on each onStart and disconnects it on each
 * onStop. Its connection callbacks become the subclass's onSignInSucceeded or onSignInFailed
 * hooks. Because the client sits in a static field, isSignedIn, getApiClient and
 * beginUserInitiatedSignIn act on the client of the last activity created.
 */
package com.nidogames.Game.basegameutils;

import android.os.Bundle;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.games.Games;

import org.cocos2dx.lib.Cocos2dxActivity;

/**
 * Signs the player in to Play Games while the activity is started; the client is static because
 * the game reaches it through CandyCrunch's static methods.
 */
public abstract class BaseGameActivity extends Cocos2dxActivity implements
		GoogleApiClient.ConnectionCallbacks, GoogleApiClient.OnConnectionFailedListener {

	private static GoogleApiClient mApiClient;

	public abstract void onSignInFailed();

	public abstract void onSignInSucceeded();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mApiClient = new GoogleApiClient.Builder(this, this, this).addApi(Games.API).build();
	}

	@Override
	protected void onStart() {
		super.onStart();
		mApiClient.connect();
	}

	@Override
	protected void onStop() {
		super.onStop();
		mApiClient.disconnect();
	}

	@Override
	public void onConnected(Bundle connectionHint) {
		onSignInSucceeded();
	}

	@Override
	public void onConnectionFailed(ConnectionResult result) {
		onSignInFailed();
	}

	public static boolean isSignedIn() {
		// The null check lets this be asked before any activity has been created, and it then
		// returns false.
		return mApiClient != null && mApiClient.isConnected();
	}

	public static GoogleApiClient getApiClient() {
		return mApiClient;
	}

	public static void beginUserInitiatedSignIn() {
		mApiClient.connect();
	}
}
