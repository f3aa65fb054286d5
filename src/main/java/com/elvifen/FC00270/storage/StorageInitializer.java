/*
 * Checks and prepares external storage. setPath must run before isAvailable, which is false for a
 * null path. prepare goes by GlobalApplication.sdCardAvailable, not by isAvailable.
 */
package com.elvifen.FC00270.storage;

import android.content.Context;
import android.os.Environment;

import com.elvifen.FC00270.application.GlobalApplication;

import java.io.File;

public final class StorageInitializer {
	private final Context context;
	private String sdPath;

	public StorageInitializer(Context context) {
		this.context = context;
	}

	public final void setPath(String sdPath) {
		this.sdPath = sdPath;
	}

	/** The SD card path is set, mounted and writable. */
	public final boolean isAvailable() {
		return sdPath != null && new File(sdPath).canWrite();
	}

	/** Makes the folder the rom set is copied into when a card is available. */
	public final void prepare() {
		if (GlobalApplication.sdCardAvailable) {
			// Makes Android/data/<package name> under the external storage root.
			new File(Environment.getExternalStorageDirectory(), "Android/data/" + context.getPackageName()).mkdirs();
		}
	}
}
