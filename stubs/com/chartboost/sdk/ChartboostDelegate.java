// Stand-in for Chartboost's callbacks (the ad service is not rebuilt).
package com.chartboost.sdk;

public interface ChartboostDelegate {
	void didShowMoreApps();

	void didShowInterstitial(String location);

	void didFailToLoadMoreApps();

	void didFailToLoadInterstitial(String location);

	void didFailToLoadUrl(String url);

	void didDismissMoreApps();

	void didDismissInterstitial(String location);

	void didCloseMoreApps();

	void didCloseInterstitial(String location);

	void didClickMoreApps();

	void didClickInterstitial(String location);

	void didCacheMoreApps();

	void didCacheInterstitial(String location);

	boolean shouldRequestMoreApps();

	boolean shouldRequestInterstitialsInFirstSession();

	boolean shouldRequestInterstitial(String location);

	boolean shouldDisplayMoreApps();

	boolean shouldDisplayLoadingViewForMoreApps();

	boolean shouldDisplayInterstitial(String location);
}
