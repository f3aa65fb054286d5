/*
 * Splash screen: onCreate shows the logo layout and starts LogoDelayTask on its own thread, while
 * a touch opens the main menu at once and finishes this screen.
 */
package com.elvifen.FC00270.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.MotionEvent;

import com.elvifen.FC00270.R;

public class LogoActivity extends BaseActivity {
	/**
	 * Set by the first accepted touch; with isFinishing it keeps later touches from opening the
	 * menu again.
	 */
	volatile boolean skipped = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.logo);
		new Thread(new LogoDelayTask(this)).start();
	}

	/** A touch skips the logo's wait and goes on at once. */
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (!skipped && !isFinishing()) {
			skipped = true;
			gotoNextActivity();
			finish();
		}
		return true;
	}

	final void gotoNextActivity() {
		startActivity(new Intent(this, MainMenuActivity.class));
	}
}
