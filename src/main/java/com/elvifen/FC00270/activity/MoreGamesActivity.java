/*
 * More-games screen. onCreate binds the ad image, whose tap sends 1017 to adHandler, then sends
 * 1016 to adHandler and 662 to messageHandler. UpdateChecker and AdManager share one Downloader
 * and one progress handler. Setting stopped on that Downloader therefore ends whichever download
 * is running, and both report percentages to the same handler.
 */
package com.elvifen.FC00270.activity;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;

import com.elvifen.FC00270.R;
import com.elvifen.FC00270.manager.AdManager;
import com.elvifen.FC00270.manager.Downloader;
import com.elvifen.FC00270.manager.UpdateChecker;

public class MoreGamesActivity extends BaseActivity {
	ImageView adImageView;
	final Downloader downloader = new Downloader();
	final MoreGamesMessageHandler messageHandler = new MoreGamesMessageHandler(this);
	final MoreGamesAdHandler adHandler = new MoreGamesAdHandler(this);
	final Handler progressHandler = new MoreGamesProgressHandler(this);
	/**
	 * With no size handler, Downloader sends no per-block byte counts for this screen's update.
	 */
	final UpdateChecker updateChecker = new UpdateChecker(downloader, messageHandler, progressHandler, null);
	final AdManager adManager = new AdManager(downloader, adHandler, progressHandler);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.more_games);
		adImageView = (ImageView) findViewById(R.id.ad);
		adImageView.setOnClickListener(new View.OnClickListener() {
			public void onClick(View view) {
				adHandler.sendEmptyMessage(1017);
			}
		});
		adHandler.sendEmptyMessage(1016);
		messageHandler.sendEmptyMessage(662);
	}

	void startWatchdog() {
		new MoreGamesWatchdogThread(this).start();
	}
}
