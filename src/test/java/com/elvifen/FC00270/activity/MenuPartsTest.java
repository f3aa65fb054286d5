/*
 * Tests of the main menu buttons: a focused button plays a scale animation and loses it when focus
 * leaves, and exit vibrates and closes every screen in ActivityStack.
 */
package com.elvifen.FC00270.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Vibrator;
import android.view.View;
import android.view.animation.ScaleAnimation;

import com.elvifen.FC00270.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MenuPartsTest {

	@Test
	public void focusPlaysScaleAnimationAndBlurClearsIt() {
		MainMenuActivity menu = Robolectric.setupActivity(MainMenuActivity.class);
		View start = menu.findViewById(R.id.startGame);
		View exit = menu.findViewById(R.id.exit);
		// Made focusable in touch mode so that requestFocus can move focus between the two
		// buttons.
		start.setFocusableInTouchMode(true);
		exit.setFocusableInTouchMode(true);
		start.requestFocus();
		assertTrue(start.getAnimation() instanceof ScaleAnimation);
		exit.requestFocus();
		// Losing focus must clear the old button's animation, not only start the new one's.
		assertNull(start.getAnimation());
		assertTrue(exit.getAnimation() instanceof ScaleAnimation);
	}

	@Test
	public void exitVibratesAndFinishesAllScreens() {
		// Another screen opens first, so exit must reach screens other than the menu through
		// ActivityStack.
		MoreGamesActivity more = Robolectric.setupActivity(MoreGamesActivity.class);
		MainMenuActivity menu = Robolectric.setupActivity(MainMenuActivity.class);
		menu.findViewById(R.id.exit).performClick();
		assertTrue(more.isFinishing());
		assertTrue(menu.isFinishing());
		// The click must vibrate for 15 ms.
		assertEquals(15, shadowOf((Vibrator) menu.getSystemService(Context.VIBRATOR_SERVICE)).getMilliseconds());
	}
}
