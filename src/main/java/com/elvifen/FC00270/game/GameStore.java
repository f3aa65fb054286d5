/*
 * Holds the game pack path. init copies it from GamePackPaths.zipPath and must run before
 * PlayGameActivity.prepareIntent.
 */
package com.elvifen.FC00270.game;

import com.elvifen.FC00270.config.GamePackPaths;

public final class GameStore {
	private static GameStore instance = null;
	/** The game pack that the engine runs. */
	public static String gamePath;

	public static GameStore getInstance() {
		if (instance == null) {
			instance = new GameStore();
		}
		return instance;
	}

	public static void init() {
		gamePath = GamePackPaths.zipPath;
	}
}
