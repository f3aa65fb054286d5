/*
 * Copies one asset stream to a file and measures one asset. extractFile writes in 8 KB blocks and
 * reports through MainMenuActivity.instance, so a main menu must exist and assetsTotalSize must be
 * set before any copy. getAssetSize opens the asset and takes the stream's available count.
 */
package com.elvifen.FC00270.extract;

import android.content.Context;
import android.os.Handler;

import com.elvifen.FC00270.activity.MainMenuActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public abstract class AssetExtractorBase {

	/**
	 * Writes input to outputPath/filename, making the folders, and after each block sends the main
	 * menu's copiedSize over assetsTotalSize, as a percentage, to loadingDialog. Synchronized, as
	 * both asset sets copy on their own threads into one copiedSize.
	 */
	public synchronized boolean extractFile(InputStream input, String outputPath, String filename,
			long length, Handler loadingDialog, boolean isPackRom) {
		// Read once; every block of this file adds to that screen's copiedSize.
		MainMenuActivity menu = MainMenuActivity.instance;
		try {
			new File(outputPath).mkdirs();
			OutputStream output = new FileOutputStream(new File(outputPath, filename));
			byte[] buffer = new byte[8192];
			int count;
			while ((count = input.read(buffer)) > 0) {
				output.write(buffer, 0, count);
				menu.copiedSize += count;
				// Percentage over both sets together: 4,096,000 of 8,192,000 bytes sends 50. A
				// message goes after every block, even when the percentage is unchanged.
				loadingDialog.sendEmptyMessage((int) (menu.copiedSize * 100 / MainMenuActivity.assetsTotalSize));
			}
			output.close();
			input.close();
			return true;
		} catch (IOException e) {
			e.printStackTrace();
			// Any read or write error returns false, and the partly written file stays where it
			// is.
			return false;
		}
	}

	public long getAssetSize(Context context, String fileName) {
		try {
			InputStream input = context.getAssets().open(fileName);
			// The size is what available() reports on a fresh stream; an asset that cannot be
			// opened counts as 0.
			long size = input.available();
			input.close();
			return size;
		} catch (IOException e) {
			e.printStackTrace();
			return 0;
		}
	}
}
