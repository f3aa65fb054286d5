/*
 * Checks ReadGamesActivity's save slots under Robolectric, with slot files in DIR named
 * pausesave.bmpN and pausesave.stateN for slot N. Opened from the menu, a filled slot shows its
 * thumbnail, and a tap starts PlayGameActivity with the state path handed to JNIemu, while an
 * empty slot does nothing. Opened from PlayGameActivity's back press, a tap copies the unsuffixed
 * pause save into the slot.
 */
package com.elvifen.FC00270.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;

import com.elvifen.FC00270.R;
import com.elvifen.FC00270.TestSupport;
import com.elvifen.FC00270.config.GamePackPaths;
import com.elvifen.jni.JNIemu;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class ReadGamesTest {
	static final String DIR = "/data/data/com.elvifen.FC00270/savestates/";

	@Before
	public void emptySlots() {
		// Slot files left by an earlier test would fill slots, so each test starts with the folder
		// empty.
		for (File file : new File(DIR).listFiles()) {
			file.delete();
		}
	}

	static void put(String name) throws Exception {
		// Any bytes do for a state file, and the PNG also lets a thumbnail decode.
		Files.copy(Paths.get("stubs/server/ad.png"), Paths.get(DIR + name), StandardCopyOption.REPLACE_EXISTING);
	}

	@Test
	public void filledSlotLoadsIntoGameAndEmptySlotDoesNothing() throws Exception {
		put("pausesave.bmp2");
		put("pausesave.state2");
		ReadGamesActivity screen = Robolectric.setupActivity(ReadGamesActivity.class);
		// Slot 2's loading view goes GONE once its thumbnail load ends, while slot 0, with no
		// files, keeps showing it.
		TestSupport.waitFor(() -> screen.loadingViews[2].getVisibility() == View.GONE);
		assertNotNull(screen.recordImages[2].getDrawable());
		assertEquals(View.VISIBLE, screen.loadingViews[0].getVisibility());

		screen.findViewById(R.id.slot0).performClick();
		assertNull(shadowOf(screen).getNextStartedActivity());
		screen.findViewById(R.id.slot2).performClick();
		Intent play = shadowOf(screen).getNextStartedActivity();
		assertEquals(PlayGameActivity.class.getName(), play.getComponent().getClassName());
		assertEquals(GamePackPaths.zipPath, play.getStringExtra("gamePath"));
		assertEquals(DIR + "pausesave.state2", JNIemu.loadStateName);
	}

	@Test
	public void savingWhilePlayingCopiesPauseSaveIntoSlot() throws Exception {
		PlayGameActivity game = Robolectric.setupActivity(PlayGameActivity.class);
		game.onBackPressed();
		// Building the screen from the intent that the back press started opens it in the mode
		// reached from a running game.
		ReadGamesActivity screen = Robolectric.buildActivity(ReadGamesActivity.class,
				shadowOf(game).getNextStartedActivity()).setup().get();
		// JNIemu writes no pause save, so the test provides one before the tap.
		put("pausesave.bmp");
		put("pausesave.state");
		screen.findViewById(R.id.slot4).performClick();
		TestSupport.waitFor(() -> screen.loadingViews[4].getVisibility() == View.GONE);
		assertNotNull(screen.recordImages[4].getDrawable());
		assertTrue(new File(DIR + "pausesave.state4").exists());
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(dialog.isShowing());
		TestSupport.waitFor(() -> !dialog.isShowing());
	}
}
