/*
 * Main menu. onCreate publishes the screen in instance, wires the four buttons and measures free
 * space where the files go. It then queues 853 on messageHandler, 100 on assetCopyHandler, the
 * dialog check and 662 on messageHandler, in that order. The dialog check closes the progress
 * dialog unless EmulatorController's loading handler is this screen's progressHandler. A click
 * vibrates, then opens a screen or finishes them all.
 */
package com.elvifen.FC00270.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.view.View;

import com.elvifen.FC00270.R;
import com.elvifen.FC00270.application.GlobalApplication;
import com.elvifen.FC00270.assets.AssetsExtractor;
import com.elvifen.FC00270.controller.EmulatorController;
import com.elvifen.FC00270.manager.ActivityStack;
import com.elvifen.FC00270.manager.Downloader;
import com.elvifen.FC00270.manager.UpdateChecker;

import java.io.IOException;

public class MainMenuActivity extends BaseActivity implements View.OnClickListener {
	/**
	 * Set in onCreate. AssetExtractorBase.extractFile adds to this screen's copiedSize through it,
	 * so it must be set before any copy starts.
	 */
	public static MainMenuActivity instance = null;
	/** Bytes of both asset sets; copiedSize over it is the copy's progress. */
	public static long assetsTotalSize = 0;
	/**
	 * Bytes written so far across both asset sets; extractFile adds each block while holding its
	 * lock.
	 */
	public long copiedSize = 0;
	final String assetsSrc = "assetsSrc";
	final String assetsRom = "assetsRom";
	long srcSize = 0;
	long romSize = 0;
	long availableSize = 0;
	long downloadedSize = 0;
	int lastLoggedPercentage = 0;
	final AssetsExtractor assetsCopier = new AssetsExtractor();
	final Downloader downloader = new Downloader();
	/** The loading handler: the copy's and the update download's percentages. */
	public final Handler progressHandler = new ProgressHandler(this);
	final MainMenuMessageHandler messageHandler = new MainMenuMessageHandler(this);
	final AssetCopyHandler assetCopyHandler = new AssetCopyHandler(this);
	final UpdateChecker updateChecker = new UpdateChecker(downloader, messageHandler, progressHandler,
			new DownloadProgressHandler(this));

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		instance = this;
		setContentView(R.layout.main_menu);
		for (int id : new int[] {R.id.startGame, R.id.readGames, R.id.moreGames, R.id.exit}) {
			findViewById(id).setOnClickListener(this);
		}
		// Free space is measured on the external storage root when GlobalApplication reports a
		// card, otherwise in the app's files directory.
		availableSize = (GlobalApplication.sdCardAvailable ? Environment.getExternalStorageDirectory()
				: getFilesDir()).getUsableSpace();
		messageHandler.sendEmptyMessage(853);
		assetCopyHandler.sendEmptyMessage(100);
		// Unless a copy was attached to this screen (assets changed), nothing else closes the dialog.
		messageHandler.post(new Runnable() {
			public void run() {
				if (EmulatorController.getInstance().getLoadingHandler() != progressHandler) {
					progressDialog.dismiss();
				}
			}
		});
		messageHandler.sendEmptyMessage(662);
	}

	/** Total bytes of the files in an asset folder and its subfolders. */
	long getAssetsSize(String path) {
		long size = 0;
		try {
			String[] list = getAssets().list(path);
			if (list.length == 0) {
				return assetsCopier.getAssetSize(this, path);
			}
			for (String name : list) {
				size += getAssetsSize(path + "/" + name);
			}
		} catch (IOException e) {
			e.printStackTrace();
		}
		return size;
	}

	/** Too little free space: the menu goes on without the bundled files. */
	void skipAssetsCopy() {
	}

	void startWatchdog() {
		new ProgressWatchdogThread(this).start();
	}

	/** Drops the partially downloaded package. */
	void onNetworkError() {
		updateChecker.apkFile.delete();
	}

	@Override
	public void onClick(View view) {
		// Every button vibrates before its action.
		GlobalApplication.vibrate();
		switch (view.getId()) {
		case R.id.startGame:
			Intent intent = new Intent(this, PlayGameActivity.class);
			// Adds GameStore.gamePath as the gamePath extra that the game screen reads.
			PlayGameActivity.prepareIntent(intent);
			startActivity(intent);
			break;
		case R.id.readGames:
			startActivity(new Intent(this, ReadGamesActivity.class));
			break;
		case R.id.moreGames:
			startActivity(new Intent(this, MoreGamesActivity.class));
			break;
		// Any other id, in practice exit, finishes every screen in ActivityStack, this one
		// included.
		default:
			ActivityStack.getInstance(this).finishAll();
			break;
		}
	}
}
