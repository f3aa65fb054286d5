/*
 * Checks a remote properties file for a newer build. checkUpdate works on its own thread: it loads
 * versionCode and apk from ConfigStore's updateUrl and compares the code with the installed
 * versionCode. A newer build is downloaded through the shared Downloader into apkFile, then opened
 * with an ACTION_VIEW intent for the package-archive type. Any failure, of the network or of
 * parsing, is printed and ends the thread without a message.
 */
package com.elvifen.FC00270.manager;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;

import com.elvifen.FC00270.config.ConfigStore;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.util.Properties;

public final class UpdateChecker {
	/** Where the new package is saved. */
	public final File apkFile = new File(Environment.getExternalStorageDirectory(), "FC00270.apk");
	private final Downloader downloader;
	private final Handler messageHandler;
	private final Handler progressHandler;
	private final Handler sizeHandler;

	public UpdateChecker(Downloader downloader, Handler messageHandler, Handler progressHandler,
			Handler sizeHandler) {
		this.downloader = downloader;
		this.messageHandler = messageHandler;
		this.progressHandler = progressHandler;
		this.sizeHandler = sizeHandler;
	}

	/**
	 * On its own thread, reads the update file (versionCode, and apk: the package's address beside
	 * it). A newer version code than the installed one posts 669, downloads the package and opens it
	 * for install.
	 */
	public final void checkUpdate(final Context context) {
		new Thread() {
			public void run() {
				try {
					URL url = new URL(ConfigStore.getInstance().updateUrl);
					Properties update = new Properties();
					InputStream input = url.openStream();
					update.load(input);
					input.close();
					int installed = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
					// Equal counts as current: installed 12 with remote 12 returns, remote 13 goes
					// on. trim allows spaces or a line end around the number.
					if (Integer.parseInt(update.getProperty("versionCode").trim()) <= installed) {
						return;
					}
					messageHandler.sendEmptyMessage(669);
					// A relative apk name resolves against the folder of the update URL; an
					// absolute one replaces it.
					if (downloader.download(new URL(url, update.getProperty("apk")).toString(), apkFile,
							progressHandler, sizeHandler)) {
						Intent intent = new Intent(Intent.ACTION_VIEW);
						intent.setDataAndType(Uri.fromFile(apkFile), "application/vnd.android.package-archive");
						context.startActivity(intent);
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}.start();
	}
}
