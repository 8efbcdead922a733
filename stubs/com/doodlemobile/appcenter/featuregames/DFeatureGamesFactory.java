// Stand-in for the featured-games ad service
// (com.doodlemobile.appcenter.featuregames.DFeatureGamesFactory): it serves no game unless a
// caller has given it one with setGame.
package com.doodlemobile.appcenter.featuregames;

import android.content.Context;

import com.doodlemobile.appcenter.FeatureView;

public final class DFeatureGamesFactory {

	static FeatureView featureView;
	static DFeatureGame game;

	/**
	 * Keeps the last FeatureView that registered.
	 */
	public static void registerFeatureView(FeatureView view) {
		featureView = view;
	}

	/**
	 * The game given to setGame, or null.
	 */
	public static DFeatureGame getOneGame(Context context) {
		return game;
	}

	/**
	 * Sets the game that getOneGame serves; null serves none.
	 */
	public static void setGame(DFeatureGame featureGame) {
		game = featureGame;
	}
}
