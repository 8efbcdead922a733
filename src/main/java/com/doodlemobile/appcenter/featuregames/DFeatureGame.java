package com.doodlemobile.appcenter.featuregames;

/**
 * One featured game as a FeatureView shows it.
 */
public class DFeatureGame {

	/** The image bytes, or null until they are fetched from mImageuri. */
	public byte[] mImage;
	public String mImageuri;
	public String mGameName;
	public String mCompanyName;
	/** Opened with ACTION_VIEW when the game is clicked. */
	public String mMarketUri;
}
