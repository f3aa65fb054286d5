/*
 * Downloads one URL into a file on the caller's thread, sending new percentages and, optionally,
 * per-block byte counts to handlers. stopped is cleared at the start of each download and checked
 * before every read, so another thread can end the loop. totalSize holds the Content-Length of the
 * latest download and can be read while it runs.
 */
package com.elvifen.FC00270.manager;

import android.os.Handler;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.net.URLConnection;

public final class Downloader {
	/** Set by the stall watchdogs to end the running download. */
	public volatile boolean stopped = false;
	private volatile long totalSize = 0;

	public final long getTotalSize() {
		return totalSize;
	}

	/**
	 * Saves url into file on the calling thread. Each new percentage goes to percentHandler as what;
	 * with a sizeHandler, each block's byte count goes there as what, tagged "downloadSize" in obj.
	 * True once the whole file is saved.
	 */
	public final boolean download(String url, File file, Handler percentHandler, Handler sizeHandler) {
		stopped = false;
		try {
			URLConnection connection = new URL(url).openConnection();
			InputStream input = connection.getInputStream();
			totalSize = connection.getContentLength();
			OutputStream output = new FileOutputStream(file);
			byte[] buffer = new byte[4096];
			long doneSize = 0;
			int count;
			int lastPercentage = 0;
			while (!stopped && (count = input.read(buffer)) > 0) {
				output.write(buffer, 0, count);
				doneSize += count;
				if (sizeHandler != null) {
					// The byte count travels in what, so it is at most 4096.
					sizeHandler.sendMessage(sizeHandler.obtainMessage(count, "downloadSize"));
				}
				// For 409,600 bytes, the first 2,048 give 0, which equals the starting
				// lastPercentage, so nothing is sent before 4,096 bytes give 1. 100 is sent after
				// the last block.
				int percentage = (int) (doneSize * 100 / totalSize);
				if (percentage != lastPercentage) {
					lastPercentage = percentage;
					percentHandler.sendEmptyMessage(percentage);
				}
			}
			output.close();
			input.close();
			// A stop, or a byte count that differs from Content-Length, gives false even though
			// the file was written.
			return !stopped && doneSize == totalSize;
		} catch (IOException e) {
			e.printStackTrace();
			return false;
		}
	}
}
