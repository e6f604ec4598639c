// Stand-in for the bridge to the native game: the default handler, which logs the actions nobody handles.
package com.util;

import android.app.Activity;

public class JniSdkImpl implements JniCall {
	public JniSdkImpl(Activity activity) {
	}

	public void localJniCall(int action) {
		MyLog.d("JniSdkImpl", "unhandled action:" + action);
	}

	public void jniCallRank(int actionCode, int stage, int score1, int score2) {
		MyLog.d("JniSdkImpl", "unhandled rank action:" + actionCode);
	}
}
