// Stand-in for Google Play services' client handle (the sign-in service is not rebuilt): connected or not.
package com.google.android.gms.common.api;

public class GoogleApiClient {
	boolean mConnected;

	public void connect() {
		// Connects at once, while Play services connects asynchronously.
		mConnected = true;
	}

	public void disconnect() {
		mConnected = false;
	}

	public boolean isConnected() {
		return mConnected;
	}
}
