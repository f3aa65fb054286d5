/*
 * Game screen. isPlaying on EmulatorController is true from onCreate to onDestroy, which tells
 * ReadGamesActivity whether a tap saves. Back does not finish the screen; the saved games open on
 * top of it.
 */
package com.elvifen.FC00270.activity;

import android.content.Intent;
import android.os.Bundle;

import com.elvifen.FC00270.controller.EmulatorController;
import com.elvifen.FC00270.game.GameStore;

/** The game screen: the engine draws it and runs the game pack from the intent's "gamePath". */
public class PlayGameActivity extends BaseActivity {

	public static void prepareIntent(Intent intent) {
		// Reads the static path, so GameStore.init must run first, or the extra is null.
		intent.putExtra("gamePath", GameStore.gamePath);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		EmulatorController.getInstance().isPlaying = true;
	}

	/** Back opens the saved games, to save the paused game into a slot. */
	@Override
	public void onBackPressed() {
		startActivity(new Intent(this, ReadGamesActivity.class));
	}

	@Override
	protected void onDestroy() {
		EmulatorController.getInstance().isPlaying = false;
		super.onDestroy();
	}
}
