/*
 * Handles the start signal (message 100) for copying assets on the main menu. It measures the
 * source and ROM asset sets and stores their sizes on the activity. When free space exceeds their
 * sum, it extracts both sets in turn; otherwise it closes the progress dialog and skips the copy.
 */
package com.elvifen.FC00270.activity;

import android.os.Handler;
import android.os.Message;

final class AssetCopyHandler extends Handler{
	final MainMenuActivity activity;
	
	AssetCopyHandler(MainMenuActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public final void dispatchMessage(Message msg) {
		// This overrides dispatchMessage, not handleMessage, so any other message code, or a
		// callback attached to a message, is dropped.
		if (msg.what == 100) {
			activity.srcSize = activity.getAssetsSize(activity.assetsSrc);
			activity.copiedSize = 0;
			activity.romSize = activity.getAssetsSize(activity.assetsRom);
			MainMenuActivity.assetsTotalSize = activity.srcSize + activity.romSize;
			// The comparison is strict, so free space exactly equal to the total also skips the
			// copy.
			if (activity.availableSize > MainMenuActivity.assetsTotalSize) {
				activity.assetsCopier.extract(activity, activity.assetsSrc, true);
				activity.assetsCopier.extract(activity, activity.assetsRom, false);
			} else {
				activity.progressDialog.dismiss();
				activity.skipAssetsCopy();
			}
		}
	}
}
