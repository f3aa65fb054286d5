/*
 * Checks MainMenuActivity's update check under Robolectric against a local server whose update.txt
 * is reached through updateUrl. The installed versionCode is set through the shadow package
 * manager. At 2, nothing is downloaded or started. At 1, the served APK is downloaded byte for
 * byte and opened with an install intent. A second test holds the APK response open to check that
 * a stalled download is stopped with the netIsBad toast and its partial file deleted.
 */
package com.elvifen.FC00270.activity;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.elvifen.FC00270.R;
import com.elvifen.FC00270.TestSupport;
import com.elvifen.FC00270.config.ConfigStore;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.concurrent.CountDownLatch;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class UpdateTest {
	HttpServer server;

	@Before
	public void serveUpdate() throws Exception {
		// Assets unchanged, so no copy shares the progress dialog.
		Files.write(AssetsTest.VERSION.toPath(), "1".getBytes());
		server = TestSupport.serveStubs();
		ConfigStore.getInstance().updateUrl = TestSupport.address(server) + "/update.txt";
	}

	@After
	public void stopServer() {
		server.stop(0);
	}

	@Test
	public void onlyNewerVersionIsDownloadedAndOpenedForInstall() throws Exception {
		shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
				.getInternalMutablePackageInfo("com.elvifen.FC00270").versionCode = 2;
		MainMenuActivity same = Robolectric.setupActivity(MainMenuActivity.class);
		// When nothing happens there is no state to wait on, so the sleep gives the background
		// check time to finish first.
		Thread.sleep(1000);
		TestSupport.waitFor(() -> true);
		assertFalse(same.progressDialog.isShowing());
		assertNull(shadowOf(same).getNextStartedActivity());

		shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
				.getInternalMutablePackageInfo("com.elvifen.FC00270").versionCode = 1;
		MainMenuActivity menu = Robolectric.setupActivity(MainMenuActivity.class);
		// peek leaves the intent queued for getNextStartedActivity below.
		TestSupport.waitFor(() -> shadowOf(menu).peekNextStartedActivity() != null);
		Intent install = shadowOf(menu).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, install.getAction());
		assertEquals("application/vnd.android.package-archive", install.getType());
		File apk = new File(install.getData().getPath());
		assertArrayEquals(Files.readAllBytes(Paths.get("stubs/server/FC00270.apk")), Files.readAllBytes(apk.toPath()));
		// downloadedSize must count every byte written.
		assertEquals(apk.length(), menu.downloadedSize);
		assertFalse(menu.progressDialog.isShowing());
	}

	@Test
	public void stalledDownloadIsStoppedWithToast() throws Exception {
		CountDownLatch release = new CountDownLatch(1);
		server.createContext("/FC00270.apk", exchange -> {
			// The header promises 1000 bytes but none follow, so the client blocks until its stall
			// handling gives up.
			exchange.sendResponseHeaders(200, 1000);
			try {
				release.await();
			} catch (InterruptedException e) {
			}
			exchange.close();
		});
		MainMenuActivity menu = Robolectric.setupActivity(MainMenuActivity.class);
		TestSupport.waitFor(() -> menu.updateChecker.apkFile.exists());
		TestSupport.waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
		assertEquals(menu.getString(R.string.netIsBad), ShadowToast.getTextOfLatestToast());
		assertFalse(menu.progressDialog.isShowing());
		assertFalse(menu.updateChecker.apkFile.exists());
		// Lets the handler thread close the exchange rather than stay blocked on the latch when
		// @After stops the server.
		release.countDown();
	}
}
