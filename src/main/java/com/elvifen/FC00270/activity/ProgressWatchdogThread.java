/*
 * Watches the main menu download progress every 15 seconds. A stall stops the downloader and posts
 * 1025, which MainMenuMessageHandler turns into a network error.
 */
package com.elvifen.FC00270.activity;

final class ProgressWatchdogThread extends Thread {
	final MainMenuActivity activity;
	
	ProgressWatchdogThread(MainMenuActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public final void run() {
		try {
			while (true) {
				// Progress is read only before each sleep, so reaching 100 mid-sleep is caught at
				// the next loop pass.
				if (activity.progress == 100) {
					break;
				}
				sleep(15000L);
				if (activity.lastProgress == activity.progress) {
					// 进度没有变化
					activity.downloader.stopped = true;
					activity.messageHandler.sendEmptyMessage(1025);
					return;
				}
				// 记录上次的进度
				activity.lastProgress = activity.progress;
			}
		}
		catch (Exception exception) {
			exception.printStackTrace();
		}
	}
}
