/*
 * Lazy singleton whose init makes the save-state folder, with its parents, under the fixed app
 * data path; mkdirs does nothing when the folder exists.
 */
package com.elvifen.FC00270.record;

import java.io.File;

public final class RecordStore {
	private static RecordStore instance = null;

	public static RecordStore getInstance() {
		if (instance == null) {
			instance = new RecordStore();
		}
		return instance;
	}

	/** Makes the folder where the engine and the six slots keep their save states. */
	public final void init() {
		new File("/data/data/com.elvifen.FC00270/savestates/").mkdirs();
	}
}
