// Stand-in for the plug-in SDK (not rebuilt): logs.
package com.surprise.pluginSdk.plugin_core;

import android.app.Activity;
import android.util.Log;

public class Plugin_Util {
	public static void init(Activity activity) {
		Log.d("Plugin_Util", "init");
	}
}
