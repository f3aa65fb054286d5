/*
 * Drives the more-games screen's ad flow by message code. The codes show the ad image, open a
 * progress dialog with a watchdog, start or finish the ad check, close the dialog, show a toast,
 * or open a link.
 */
package com.elvifen.FC00270.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.elvifen.FC00270.R;

final class MoreGamesAdHandler extends Handler {
	final MoreGamesActivity activity;
	MoreGamesAdHandler(MoreGamesActivity activity) {
		this.activity = activity;
	}
	@Override
	public final void handleMessage(Message msg) {
		switch (msg.what) {
		case 1011:
			activity.adImageView.setImageBitmap(activity.adManager.getAdBitmap());
			break;
		case 1015:
			activity
					.showProgressDialog(
							activity,
							activity
									.getResources()
									.getString(
											R.string.MoreGamesActivity_PrgssDlgAdvrtsTitle));
			// The watchdog is started after the dialog exists, because a stall leads to a dialog
			// dismissal.
			activity.startWatchdog();
			break;
		case 1016:
			activity.adManager.startCheck(activity);
			break;
		case 1017: {
			activity.adManager.finishCheck(activity);
			break;
		}
		case 1019: {
			activity.progressDialog.dismiss();
			break;
		}
		case 1020: {
			Toast.makeText(activity, activity.getResources().getString(
					R.string.daTingHasInstall), Toast.LENGTH_LONG).show();
			break;
		}
		// msg.obj must be non-null. Its text is parsed as a URI and opened with a generic view
		// intent, so the system chooses which app handles it.
		case 1018: {
			Uri uri = Uri.parse(msg.obj.toString());
			Intent it = new Intent(Intent.ACTION_VIEW, uri);
			activity.startActivity(it);
			break;
		}
		default:
			break;
		}
		super.handleMessage(msg);
	}
}
