/*
 * Routes main menu messages by code. 662 runs the update check. 669 and 853 open a titled progress
 * dialog, and only 669 also starts the stall watchdog. 1025 handles a network failure.
 */
package com.elvifen.FC00270.activity;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.elvifen.FC00270.R;

final class MainMenuMessageHandler extends Handler {
	final MainMenuActivity activity;

	MainMenuMessageHandler(MainMenuActivity activity) {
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
			activity.showProgressDialog(activity, activity.getResources().getString(
					R.string.MainMenuActivity_PrgssDlgUpdateTitle));
			// The dialog is opened first, because the watchdog and the progress handlers use
			// activity.progressDialog.
			activity.startWatchdog();
			break;
		}

		case 853: {
			activity
					.showProgressDialog(
							activity,
							activity
									.getResources()
									.getString(
											R.string.MainMenuActivity_PrgssDlgInitTitle));
			break;
		}
		// Code 1025 is sent by ProgressWatchdogThread when progress stalls. It assumes a progress
		// dialog was opened earlier.
		case 1025: {
			activity.progressDialog.dismiss();

			Toast.makeText(
					activity, activity.getString(R.string.netIsBad), 
					Toast.LENGTH_LONG
					).show();

			activity.onNetworkError();
			break;
		}
		default: {
			break;
		}
		}
		super.handleMessage(msg);
	}
}
