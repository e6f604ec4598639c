// Stand-in for the ad SDK's configuration (ad services are not rebuilt): ad intervals from the online
// parameters, the display's size and installed packages.
package com.play.sdk;

import android.content.Context;
import android.content.pm.PackageManager;
import com.umeng.analytics.MobclickAgent;

public class Configure {
	public static class AdCount {
		public int a, b;
	}

	public static AdCount getAdCount(Context context) {
		AdCount count = new AdCount();
		count.a = interval(context, "ad_gamepause");
		count.b = interval(context, "ad_gameresult");
		return count;
	}

	static int interval(Context context, String key) {
		try {
			int n = Integer.parseInt(MobclickAgent.getConfigParams(context, key));
			if (n > 0)
				return n;
		} catch (NumberFormatException e) {
		}
		return 3;
	}

	public static float getSwidth(Context context) {
		return context.getResources().getDisplayMetrics().widthPixels;
	}

	public static float getSheight(Context context) {
		return context.getResources().getDisplayMetrics().heightPixels;
	}

	public static boolean isSupportGoogle(Context context) {
		return installed(context, "com.google.android.gms");
	}

	static boolean installed(Context context, String packageName) {
		try {
			context.getPackageManager().getPackageInfo(packageName, 0);
			return true;
		} catch (PackageManager.NameNotFoundException e) {
			return false;
		}
	}
}
