/*
 * Handles the more-games screen's update check (662), shows the update progress dialog and starts
 * the watchdog (669), and reports a network failure (1025).
 */
package com.elvifen.FC00270.activity;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.elvifen.FC00270.R;

final class MoreGamesMessageHandler extends Handler {
	final MoreGamesActivity activity;

	MoreGamesMessageHandler(MoreGamesActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void handleMessage(Message msg) {
		switch (msg.what) {
		case 662: {
			activity.updateChecker.checkUpdate(activity);
			break;
		}
		case 669: {
			activity.showProgressDialog(activity, activity
					.getResources().getString(
							R.string.MoreGamesActivity_PrgssDlgUpdateTitle));
			activity.startWatchdog();
			break;
		}
		// Unlike the main menu handler, a network failure here only closes the dialog and shows
		// the toast, with no further callback.
		case 1025: {

			activity.progressDialog.dismiss();

			Toast.makeText(activity,
					activity.getString(R.string.netIsBad),
					Toast.LENGTH_LONG).show();

			break;
		}
		default: {
			break;
		}
		}
		super.handleMessage(msg);
	}
}
