// Stand-in for the bridge to the native game: what the native side's calls are handed on to.
package com.util;

public interface JniCall {
	void localJniCall(int action);

	void jniCallRank(int actionCode, int stage, int score1, int score2);
}
