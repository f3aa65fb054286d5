/*
 * A one-shot timer task that closes a dialog and then cancels its own Timer. The activity
 * reference is stored but never read.
 */
package com.elvifen.FC00270.activity;

import android.app.AlertDialog;

import java.util.Timer;
import java.util.TimerTask;

final class DismissDialogTask extends TimerTask{
	final ReadGamesActivity activity;
	final AlertDialog dialog;
	final Timer timer;
	
	DismissDialogTask(ReadGamesActivity activity, AlertDialog dialog, Timer timer) {
		this.activity = activity;
		this.dialog = dialog;
		this.timer = timer;
	}
	
	@Override
	public final void run() {
		dialog.dismiss();
		// Cancelling stops the Timer from running further tasks, and lets its thread end once this
		// run returns.
		timer.cancel();
	}
}
