// Stand-in for Chartboost (the ad service is not rebuilt): one cached interstitial, shown as a plain dialog.
package com.chartboost.sdk;

import android.app.Activity;
import android.app.AlertDialog;

public class Chartboost {
	static final String DEFAULT = "Default";
	static Chartboost sShared;

	Activity mActivity;
	String mAppId, mAppSignature, mCached, mShown;
	ChartboostDelegate mDelegate;
	AlertDialog mDialog;

	public static Chartboost sharedChartboost() {
		if (sShared == null)
			sShared = new Chartboost();
		return sShared;
	}

	public void onCreate(Activity act, String appId, String appSignature, ChartboostDelegate delegate) {
		mActivity = act;
		mAppId = appId;
		mAppSignature = appSignature;
		mDelegate = delegate;
		mCached = mShown = null;
	}

	public void startSession() {
		if (mDelegate.shouldRequestInterstitialsInFirstSession())
			cacheInterstitial(DEFAULT);
	}

	public void cacheInterstitial(String location) {
		mCached = location;
		mDelegate.didCacheInterstitial(location);
	}

	public void showInterstitial() {
		if (mCached == null) {
			mDelegate.didFailToLoadInterstitial(DEFAULT);
			return;
		}
		mShown = mCached;
		mCached = null;
		// Shows a plain dialog instead of a real interstitial ad, and caching is immediate, with
		// no network fetch.
		mDialog = new AlertDialog.Builder(mActivity).setTitle("Chartboost").setCancelable(false)
				.setNegativeButton("Close", (dialog, which) -> onBackPressed()).show();
		mDelegate.didShowInterstitial(mShown);
	}

	public boolean onBackPressed() {
		if (mShown == null)
			return false;
		String location = mShown;
		mShown = null;
		mDialog.dismiss();
		mDelegate.didDismissInterstitial(location);
		return true;
	}

	public void onStart(Activity act) {
	}

	public void onStop(Activity act) {
	}

	public void onDestroy(Activity act) {
	}
}
