/*
 * Copies each reported percentage into the main menu activity and its dialog. The dialog closes at
 * exactly 100.
 */
package com.elvifen.FC00270.activity;

import android.os.Handler;
import android.os.Message;

final class ProgressHandler extends Handler{
	final MainMenuActivity activity;
	
	ProgressHandler(MainMenuActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public final void handleMessage(Message msg) {
		activity.progress = msg.what;
		activity.progressDialog.setProgress(activity.progress);
		if (activity.progress == 100) {
			activity.progressDialog.dismiss();
		}
		super.handleMessage(msg);
	}
}
