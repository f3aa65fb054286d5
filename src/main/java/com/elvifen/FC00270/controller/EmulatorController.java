/*
 * Lazy singleton shared by the screens. The loading handler is not stored; it is read through the
 * attached MainMenuActivity, so it is null until attach and then follows that screen's
 * progressHandler. The image and refresh handlers are plain slots, which ReadGamesActivity fills
 * when it opens.
 */
package com.elvifen.FC00270.controller;

import android.os.Handler;

import com.elvifen.FC00270.activity.MainMenuActivity;

import java.io.File;

/**
 * Singleton between the screens and the engine: whether a game is playing, and the handlers that
 * the asset copy and the save slots report to.
 */
public final class EmulatorController {

	private static EmulatorController instance = null;
	/** True while PlayGameActivity is open. */
	public boolean isPlaying = false;
	private MainMenuActivity mainMenu;
	private Handler imageHandler;
	private Handler refreshHandler;

	public static EmulatorController getInstance() {
		if (instance == null) {
			instance = new EmulatorController();
		}
		return instance;
	}

	public final void load() {
		// Only clears the playing flag.
		isPlaying = false;
	}

	/** Drops the stored assets version, so that an interrupted copy runs again at the next start. */
	public final void prepareAssetUpdate() {
		new File("/data/data/com.elvifen.FC00270/assetsDataVersion.cfg").delete();
	}

	/**
	 * From here on getLoadingHandler returns this screen's progressHandler, so MainMenuActivity's
	 * dialog check leaves the dialog open only on the attached screen.
	 */
	public final void attach(MainMenuActivity activity) {
		mainMenu = activity;
	}

	public final Handler getLoadingHandler() {
		return mainMenu == null ? null : mainMenu.progressHandler;
	}

	public final Handler getImageHandler() {
		return imageHandler;
	}

	public final void setImageHandler(Handler handler) {
		imageHandler = handler;
	}

	public final Handler getRefreshHandler() {
		return refreshHandler;
	}

	public final void setRefreshHandler(Handler handler) {
		refreshHandler = handler;
	}
}
