/*
 * Shows one saved-game thumbnail, chosen by msg.what as the slot index, once its bitmap is loaded.
 * It hides that slot's loading indicator.
 */
package com.elvifen.FC00270.activity;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.elvifen.FC00270.record.PauseSaveManager;

final class ReadGamesImageHandler extends Handler {
	final ReadGamesActivity activity;
	ReadGamesImageHandler(ReadGamesActivity activity) {
		this.activity = activity;
	}
	@Override
	public final void handleMessage(Message msg) {
		// msg.obj must be non-null, or this call throws.
		if (msg.obj.equals("showImage")) {
			int what = msg.what;
			// When the bitmap is missing, it clears loadOk. If the save manager is not ready, it
			// asks the activity to pause the image thread, and it returns with the loading view
			// still shown.
			if (activity.gameRecords.bitmaps[what] == null) {
				PauseSaveManager.loadOk = false;
				if (!PauseSaveManager.loadOk && !PauseSaveManager.ready) {
					activity.sendPauseToImageThread();
				}
				return ;
			} else {
				activity.recordImages[what]
						.setImageBitmap(activity.gameRecords.bitmaps[what]);
				
			}
			activity.loadingViews[what].setVisibility(View.GONE);
		}
		super.handleMessage(msg);
	}
}
