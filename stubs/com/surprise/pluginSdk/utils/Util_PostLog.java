// Stand-in for the plug-in SDK's statistics log (not rebuilt): logs.
package com.surprise.pluginSdk.utils;

import android.app.Activity;
import android.util.Log;

public class Util_PostLog {
	public static void postStatisLog(Activity activity) {
		Log.d("Util_PostLog", "postStatisLog");
	}
}
