package com.doodlemobile.appcenter;

/**
 * Global settings of the app center.
 */
public final class DoodleMobilePublic {

	/**
	 * Sets how often, in seconds, every FeatureView shows a new game.
	 */
	public static void setFeatureViewRefreshTime(int time) {
		FeatureView.setRefreshTime(time);
	}
}
