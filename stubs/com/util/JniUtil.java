// Stand-in for the bridge to the native game: the static entry points that the native game calls, handed on to
// the listener. The native library is not here, so onResume and onPause have no native side.
package com.util;

public class JniUtil {
	static JniCall sListener;

	public static void init(JniCall listener) {
		sListener = listener;
	}

	public static void jniCall(int action) {
		sListener.localJniCall(action);
	}

	public static void jniCallRank(int actionCode, int stage, int score1, int score2) {
		sListener.jniCallRank(actionCode, stage, score1, score2);
	}

	public static void onResume() {
	}

	public static void onPause() {
	}
}
