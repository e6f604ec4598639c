// Stand-in for the ad SDK (ad services are not rebuilt): counters in SharedPreferences, its pop-up and exit ads as
// plain dialogs, Chartboost's app id and signature from the string settings cb_id and cb_signature.
package com.play.sdk;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.SharedPreferences;

public class MySDK {
	static MySDK sSDK;
	static Context sContext;

	public static MySDK getSDK() {
		if (sSDK == null)
			sSDK = new MySDK();
		return sSDK;
	}

	public void init(Activity act) {
		sContext = act.getApplicationContext();
	}

	static SharedPreferences prefs(Context context) {
		return context.getSharedPreferences("mysdk", Context.MODE_PRIVATE);
	}

	public int get(Context context, String key) {
		return prefs(context).getInt(key, 0);
	}

	public void put(Context context, String key, int value) {
		prefs(context).edit().putInt(key, value).commit();
	}

	public void showPopAd(Activity act, boolean b1) {
		showPopAd(act, b1, false, false);
	}

	public void showPopAd(Activity act, boolean b1, boolean b2, boolean b3) {
		new AlertDialog.Builder(act).setTitle("Ad").setNegativeButton("Close", null).show();
	}

	public void exitAd(final Activity act, boolean b1) {
		new AlertDialog.Builder(act).setTitle("Exit").setNegativeButton("Cancel", null)
				.setPositiveButton("Exit", (dialog, which) -> act.finish()).show();
	}

	public boolean isWeChatClose(Activity act) {
		return !Configure.installed(act, "com.tencent.mm");
	}

	static String setting(String name) {
		return sContext.getString(sContext.getResources().getIdentifier(name, "string", sContext.getPackageName()));
	}

	public static String getCB_Id() {
		return setting("cb_id");
	}

	public static String getCB_Signature() {
		return setting("cb_signature");
	}

	public void onResume(Activity act, boolean b1) {
	}

	public void onPause(Activity act) {
	}

	public void onStart(Activity act) {
	}

	public void onStop(Activity act) {
	}

	public void destory(Activity act) {
	}
}
