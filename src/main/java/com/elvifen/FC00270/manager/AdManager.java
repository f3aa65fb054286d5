/*
 * Fetches the ad picture and decides where a tap on it leads, reporting each step to adHandler by
 * message code. startCheck downloads on a new thread through the shared Downloader, which sends
 * percentages to progressHandler. finishCheck asks the PackageManager whether the hallPackage app
 * is installed. The bitmap is set on the download thread before 1011 is sent.
 */
package com.elvifen.FC00270.manager;

import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;

import com.elvifen.FC00270.config.ConfigStore;

import java.io.File;

public final class AdManager {
	private final Downloader downloader;
	private final Handler adHandler;
	private final Handler progressHandler;
	private Bitmap adBitmap;

	public AdManager(Downloader downloader, Handler adHandler, Handler progressHandler) {
		this.downloader = downloader;
		this.adHandler = adHandler;
		this.progressHandler = progressHandler;
	}

	public final Bitmap getAdBitmap() {
		return adBitmap;
	}

	/** Posts 1015, then downloads the ad image on its own thread: 1011 once it is loaded, else 1019. */
	public final void startCheck(final Context context) {
		adHandler.sendEmptyMessage(1015);
		new Thread() {
			public void run() {
				// Kept in the app's cache folder as ad.png; each check overwrites it.
				File file = new File(context.getCacheDir(), "ad.png");
				if (downloader.download(ConfigStore.getInstance().adImageUrl, file, progressHandler, null)) {
					// decodeFile gives null for a file it cannot decode, so a saved but unreadable
					// picture still ends in 1019.
					adBitmap = BitmapFactory.decodeFile(file.getPath());
				}
				adHandler.sendEmptyMessage(adBitmap != null ? 1011 : 1019);
			}
		}.start();
	}

	/** 1020 when the game hall is installed, else 1018 with the ad link. */
	public final void finishCheck(Context context) {
		try {
			context.getPackageManager().getPackageInfo(ConfigStore.getInstance().hallPackage, 0);
			adHandler.sendEmptyMessage(1020);
		} catch (PackageManager.NameNotFoundException e) {
			// The link travels in the message's obj.
			adHandler.sendMessage(adHandler.obtainMessage(1018, ConfigStore.getInstance().adLinkUrl));
		}
	}
}
