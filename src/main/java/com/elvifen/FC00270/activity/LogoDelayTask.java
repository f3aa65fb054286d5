/*
 * Runs off the main thread, sleeps two seconds, then, unless the logo screen was skipped, opens
 * the next screen and closes the logo.
 */
package com.elvifen.FC00270.activity;

final class LogoDelayTask implements Runnable {
	final LogoActivity activity;

	LogoDelayTask(LogoActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void run() {
		try {
			Thread.sleep(2000L);

			if (!activity.skipped) {
				activity.gotoNextActivity();
				activity.finish();
			}
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
	}
}
