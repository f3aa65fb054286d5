/*
 * Tests the first-start asset copy in MainMenuActivity through the version file in the app's data
 * folder. Each test deletes that file first, then checks the progress dialog, the copied game pack
 * and overlay files, and the version left at the end.
 */
package com.elvifen.FC00270.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.elvifen.FC00270.controller.EmulatorController;
import com.elvifen.FC00270.TestSupport;

import java.io.File;
import java.nio.file.Files;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class AssetsTest {
	static final File VERSION = new File("/data/data/com.elvifen.FC00270/assetsDataVersion.cfg");

	@Test
	public void copiesOnFirstStartThenOnlyForNewerVersion() throws Exception {
		// No version file means a first start, so a copy must run.
		VERSION.delete();
		MainMenuActivity menu = Robolectric.setupActivity(MainMenuActivity.class);
		File overlay = new File(menu.getFilesDir().getParent(), "overlays/gamepad.cfg");
		File pack = new File(menu.getFilesDir().getParent(), "FC00270.zip");
		// Progress at 100 and a closed dialog mark the end of the copy.
		TestSupport.waitFor(() -> menu.progress == 100 && !menu.progressDialog.isShowing());
		// The pack on disk must be exactly as long as the sum of the assetsRom set.
		assertEquals(menu.getAssetsSize("assetsRom"), pack.length());
		assertTrue(overlay.exists());
		// After a full copy the version file holds 1.
		assertEquals("1", new String(Files.readAllBytes(VERSION.toPath())));

		// Deleted, so that its return at the end proves the third start copied again.
		overlay.delete();
		MainMenuActivity again = Robolectric.setupActivity(MainMenuActivity.class);
		// Waits only for the dialog to exist; it must already be closed, as no copy attached this
		// screen.
		TestSupport.waitFor(() -> again.progressDialog != null);
		assertFalse(again.progressDialog.isShowing());
		assertFalse(EmulatorController.getInstance().getLoadingHandler() == again.progressHandler);

		// A stored 0 is older than 1, so this start must copy.
		Files.write(VERSION.toPath(), "0".getBytes());
		MainMenuActivity newer = Robolectric.setupActivity(MainMenuActivity.class);
		TestSupport.waitFor(() -> newer.progress == 100 && !newer.progressDialog.isShowing());
		assertTrue(overlay.exists());
	}

	@Test
	public void lowSpaceClosesDialogAndCopiesNothing() throws Exception {
		VERSION.delete();
		ActivityController<MainMenuActivity> controller = Robolectric.buildActivity(MainMenuActivity.class).create();
		MainMenuActivity menu = controller.get();
		// Zero free bytes, set after create and before waitFor first runs the main looper.
		menu.availableSize = 0;
		TestSupport.waitFor(() -> menu.progressDialog != null);
		// Gives background work 300 ms before the checks.
		Thread.sleep(300);
		assertFalse(menu.progressDialog.isShowing());
		assertFalse(VERSION.exists());
	}

	@Test
	public void failedCopyLeavesVersionUnwrittenForNextStart() throws Exception {
		VERSION.delete();
		String dataDir = RuntimeEnvironment.getApplication().getFilesDir().getParent();
		// A folder where the overlay file goes makes that file's copy throw, while the pack still
		// copies.
		new File(dataDir, "overlays/gamepad.cfg").mkdirs();
		MainMenuActivity menu = Robolectric.setupActivity(MainMenuActivity.class);
		File pack = new File(dataDir, "FC00270.zip");
		// Waits for the pack to reach its full size.
		TestSupport.waitFor(() -> pack.length() == menu.getAssetsSize("assetsRom"));
		Thread.sleep(300);
		// One failed file must leave no version file, so the next start copies again.
		assertFalse(VERSION.exists());
	}
}
