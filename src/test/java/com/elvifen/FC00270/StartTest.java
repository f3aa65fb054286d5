/*
 * Robolectric tests of start-up. They cover the application's engine settings and save folder, the
 * logo's timed and touched paths to the main menu, and the crash report that the default
 * uncaught-exception handler writes.
 */
package com.elvifen.FC00270;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Environment;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.TextView;

import com.elvifen.FC00270.activity.LogoActivity;
import com.elvifen.FC00270.activity.MainMenuActivity;
import com.elvifen.jni.JNIemu;

import java.io.File;
import java.nio.file.Files;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

	@Test
	public void applicationHandsEngineSettingsOnAndMakesSaveFolder() {
		// No screen is started in this test, so these JNIemu statics and the folder must be in
		// place once the application is created.
		assertEquals("/data/data/com.elvifen.FC00270/overlays/gamepad.cfg", JNIemu.overlay);
		assertEquals("com.elvifen.FC00270.activity.LoadStateDummyActivity", JNIemu.javaActivityName2);
		assertEquals(1, JNIemu.saveLoadEnable);
		assertTrue(new File("/data/data/com.elvifen.FC00270/savestates").isDirectory());
	}

	@Test
	public void logoLeadsToMainMenuOnce() throws Exception {
		LogoActivity logo = Robolectric.setupActivity(LogoActivity.class);
		// Runs the main looper until the logo finishes on its own delay; no touch is sent.
		TestSupport.waitFor(() -> logo.isFinishing());
		Intent next = shadowOf(logo).getNextStartedActivity();
		assertEquals(MainMenuActivity.class.getName(), next.getComponent().getClassName());
		// A second started intent would mean the menu was opened twice.
		assertNull(shadowOf(logo).getNextStartedActivity());

		// The menu is built from the intent the logo started.
		MainMenuActivity menu = Robolectric.buildActivity(MainMenuActivity.class, next).setup().get();
		// The latest dialog is the progress dialog the menu opened at start; the wait ends when it
		// closes.
		TestSupport.waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
		ViewGroup screen = (ViewGroup) ((ViewGroup) menu.findViewById(android.R.id.content)).getChildAt(0);
		for (int i = 0; i < screen.getChildCount(); i++) {
			// Printing the children first shows what the layout holds when the count below fails.
			System.out.println("Main menu shows: " + ((TextView) screen.getChildAt(i)).getText());
		}
		assertEquals(5, screen.getChildCount());
	}

	@Test
	public void touchOnLogoLeadsToMainMenuOnceAtOnce() throws Exception {
		LogoActivity logo = Robolectric.setupActivity(LogoActivity.class);
		long now = SystemClock.uptimeMillis();
		// Down, then up, at the same point: the first sets skipped, so the second does nothing.
		logo.onTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 1, 1, 0));
		logo.onTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 1, 1, 0));
		// The menu must already be started, with no looper idling in between.
		assertEquals(MainMenuActivity.class.getName(), shadowOf(logo).getNextStartedActivity().getComponent().getClassName());
		// Gives the delay thread 2.5 s; it must not start the menu a second time.
		Thread.sleep(2500);
		assertNull(shadowOf(logo).getNextStartedActivity());
	}

	@Test
	public void crashWritesReportWithStackTrace() throws Exception {
		// Calls the installed default handler directly, on the test thread, with a made-up
		// exception.
		Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), new IllegalStateException("crash test"));
		File log = new File(Environment.getExternalStorageDirectory(), "Openpad_Demo/LOG/opdlog.txt");
		String report = new String(Files.readAllBytes(log.toPath()));
		assertTrue(report.contains("App Name = com.elvifen.FC00270"));
		// The report must hold the exception line followed by its first frame in this test class.
		assertTrue(report.contains("java.lang.IllegalStateException: crash test\n\tat " + getClass().getName()));
	}
}
