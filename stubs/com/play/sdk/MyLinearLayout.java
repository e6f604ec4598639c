// Stand-in for the ad SDK's banner layout (ad services are not rebuilt): a plain placeholder banner.
package com.play.sdk;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

public class MyLinearLayout extends LinearLayout {
	public MyLinearLayout(Context context) {
		super(context);
	}

	public void setAdBannerType(AdBannerType type) {
		RelativeLayout.LayoutParams p = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT,
				LayoutParams.WRAP_CONTENT);
		p.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
		p.addRule(RelativeLayout.CENTER_HORIZONTAL);
		setLayoutParams(p);
	}

	public void invalidateAd(Activity act) {
		float d = getResources().getDisplayMetrics().density;
		TextView banner = new TextView(act);
		banner.setText("Ad");
		banner.setTextColor(Color.WHITE);
		banner.setBackgroundColor(0xff3366cc);
		banner.setGravity(Gravity.CENTER);
		removeAllViews();
		addView(banner, (int) (320 * d), (int) (50 * d));
	}
}
