// Stand-in for the analytics SDK (not rebuilt): online parameters are read where its online-config service
// would keep them, the app's SharedPreferences file "umeng_online".
package com.umeng.analytics;

import android.content.Context;
import android.util.Log;

public class MobclickAgent {
	public static String getConfigParams(Context context, String key) {
		return context.getSharedPreferences("umeng_online", Context.MODE_PRIVATE).getString(key, null);
	}

	public static void onKillProcess(Context context) {
		// Only logs, while Umeng's version saves pending statistics.
		Log.d("MobclickAgent", "onKillProcess");
	}
}
