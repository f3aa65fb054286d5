/*
 * Runs MoreGamesActivity under Robolectric against a local HTTP server from TestSupport that
 * serves the ad image. The first test checks that the image is shown, that a tap opens the ad
 * link, and that once the package named by config.hallPackage is installed a tap only shows a
 * toast. The second stops the server first and checks that the progress dialog still closes with
 * no image.
 */
package com.elvifen.FC00270.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.graphics.drawable.BitmapDrawable;

import com.elvifen.FC00270.R;
import com.elvifen.FC00270.TestSupport;
import com.elvifen.FC00270.config.ConfigStore;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MoreGamesTest {
	HttpServer server;
	/**
	 * ConfigStore is a shared singleton, so the URL is pointed at this test's server before each
	 * activity is built.
	 */
	final ConfigStore config = ConfigStore.getInstance();

	@Before
	public void serveAd() throws Exception {
		server = TestSupport.serveStubs();
		config.adImageUrl = TestSupport.address(server) + "/ad.png";
	}

	@After
	public void stopServer() {
		server.stop(0);
	}

	@Test
	public void adIsShownAndTapOpensLinkUnlessHallIsInstalled() throws Exception {
		MoreGamesActivity screen = Robolectric.setupActivity(MoreGamesActivity.class);
		TestSupport.waitFor(() -> screen.adImageView.getDrawable() != null);
		// assertSame requires the very Bitmap held by adManager, not just an equal one.
		assertSame(screen.adManager.getAdBitmap(), ((BitmapDrawable) screen.adImageView.getDrawable()).getBitmap());
		assertFalse(screen.progressDialog.isShowing());

		screen.adImageView.performClick();
		TestSupport.waitFor(() -> true);
		Intent link = shadowOf(screen).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, link.getAction());
		assertEquals(config.adLinkUrl, link.getDataString());

		PackageInfo hall = new PackageInfo();
		hall.packageName = config.hallPackage;
		shadowOf(screen.getPackageManager()).installPackage(hall);
		screen.adImageView.performClick();
		TestSupport.waitFor(() -> true);
		assertEquals(screen.getString(R.string.daTingHasInstall), ShadowToast.getTextOfLatestToast());
		// The first tap's intent was already taken off the queue above, so null here means the
		// second tap started nothing.
		assertNull(shadowOf(screen).getNextStartedActivity());
	}

	@Test
	public void unreachableAdServerClosesDialog() throws Exception {
		// Stopping the server before the screen is built makes the ad fetch fail; @After then
		// calls stop again.
		server.stop(0);
		MoreGamesActivity screen = Robolectric.setupActivity(MoreGamesActivity.class);
		TestSupport.waitFor(() -> screen.progressDialog != null && !screen.progressDialog.isShowing());
		assertNull(screen.adImageView.getDrawable());
		screen.progress = 100; // ends the stall watchdog
	}
}
