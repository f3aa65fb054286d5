/*
 * Turns download chunk messages into a percentage on the main menu's progress dialog. The dialog
 * closes when the download reaches 100.
 */
package com.elvifen.FC00270.activity;

import android.os.Handler;
import android.os.Message;

final class DownloadProgressHandler extends Handler {
	final MainMenuActivity activity;

	DownloadProgressHandler(MainMenuActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void handleMessage(Message msg) {
		if ("downloadSize".equals(msg.obj)) {
			final long downloadSumSize = activity.downloader.getTotalSize();
			activity.downloadedSize += msg.what;
			// For example, 5,000 bytes downloaded of 20,000 gives 500,000 / 20,000 = 25.
			final int percentage = (int) (activity.downloadedSize * 100 / downloadSumSize);
			activity.progressDialog.setProgress(percentage);
			// This only moves the marker in steps of ten or more, for example from 0 to 12, then
			// to 23.
			if (percentage - activity.lastLoggedPercentage >= 10) {
				activity.lastLoggedPercentage = percentage;
			}
			if (percentage == 100) {
				// The reset lets a later download start counting its steps from zero.
				activity.lastLoggedPercentage = 0;
				activity.progressDialog.dismiss();
			}
			
		}
		super.handleMessage(msg);
	}
}
