// Stand-in for Play Games' sign-in helper (the sign-in service is not rebuilt): the sign-in screen is an activity
// started for a result, and RESULT_OK signs in.
package com.google.games.basegameutils;

import android.app.Activity;
import android.content.Intent;
import com.google.android.gms.common.api.GoogleApiClient;

public class GameHelper {
	public static final int CLIENT_GAMES = 1;
	static final int RC_SIGN_IN = 9001;

	public interface GameHelperListener {
		void onSignInFailed();

		void onSignInSucceeded();
	}

	Activity mActivity;
	GameHelperListener mListener;
	GoogleApiClient mClient = new GoogleApiClient();

	public GameHelper(Activity activity, int clientsToUse) {
		mActivity = activity;
	}

	public void setup(GameHelperListener listener) {
		mListener = listener;
	}

	/**
	 * Empty here, while the real helper connects the client on start when auto sign-in is on, so
	 * here only a sign-in result connects it.
	 */
	public void onStart(Activity act) {
	}

	public void onStop() {
	}

	public void beginUserInitiatedSignIn() {
		mActivity.startActivityForResult(new Intent("com.google.android.gms.games.SIGN_IN"), RC_SIGN_IN);
	}

	public void onActivityResult(int requestCode, int responseCode, Intent data) {
		if (requestCode != RC_SIGN_IN)
			return;
		if (responseCode == Activity.RESULT_OK) {
			mClient.connect();
			mListener.onSignInSucceeded();
		} else {
			mListener.onSignInFailed();
		}
	}

	public void signOut() {
		mClient.disconnect();
	}

	public boolean isSignedIn() {
		return mClient.isConnected();
	}

	public GoogleApiClient getApiClient() {
		return mClient;
	}
}
