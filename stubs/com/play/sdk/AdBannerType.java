// Stand-in for the ad SDK's banner placements (ad services are not rebuilt).
package com.play.sdk;

public enum AdBannerType {
	CENTER_BOTTOM
}
