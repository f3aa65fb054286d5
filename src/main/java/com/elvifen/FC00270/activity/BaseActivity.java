/*
 * Base for every screen: onCreate adds the screen to ActivityStack and onDestroy removes it before
 * the framework teardown, so finishAll there reaches every live screen. Each screen has one
 * non-cancelable horizontal progress dialog, built once and reused. progress and lastProgress are
 * volatile, so threads other than the UI thread see fresh values.
 */
package com.elvifen.FC00270.activity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;

import com.elvifen.FC00270.manager.ActivityStack;

/**
 * Every screen stands in ActivityStack while it exists. A screen shows one progress dialog at a
 * time, whose percentage the watchdogs follow in progress.
 */
abstract class BaseActivity extends Activity {
	ProgressDialog progressDialog;
	volatile int progress = 0;
	volatile int lastProgress = 0;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		ActivityStack.getInstance(this).register(this);
	}

	@Override
	protected void onDestroy() {
		ActivityStack.getInstance(this).unregister(this);
		super.onDestroy();
	}

	final void showProgressDialog(Context context, String title) {
		if (progressDialog == null) {
			progressDialog = new ProgressDialog(context);
			progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
			progressDialog.setCancelable(false);
		}
		// Both counters restart at zero, so a reused dialog does not begin at the last run's
		// percentage.
		progress = lastProgress = 0;
		progressDialog.setProgress(0);
		progressDialog.setTitle(title);
		progressDialog.show();
	}
}
