/*
 * Save-slot screen. onCreate tags each slot view with its index and starts a HandlerThread whose
 * handler runs refreshSlotStates off the UI thread. It registers an image handler and that refresh
 * handler with EmulatorController, then asks PauseSaveManager for a refresh. A tap passes the slot
 * index to loadState. While a game plays, a saved notice appears and a Timer closes it after one
 * second.
 */
package com.elvifen.FC00270.activity;

import android.app.AlertDialog;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;

import com.elvifen.FC00270.R;
import com.elvifen.FC00270.controller.EmulatorController;
import com.elvifen.FC00270.record.PauseSaveManager;

import java.util.Timer;

/** Six save slots: a tap loads a slot's state, or while playing saves the paused game into it. */
public class ReadGamesActivity extends BaseActivity implements View.OnClickListener {
	/**
	 * The position in this array is the slot number stored as the view's tag and used to index
	 * recordImages and loadingViews.
	 */
	private static final int[] slotIds = {R.id.slot0, R.id.slot1, R.id.slot2, R.id.slot3, R.id.slot4, R.id.slot5};
	final PauseSaveManager gameRecords = PauseSaveManager.getInstance();
	final ImageView[] recordImages = new ImageView[6];
	final View[] loadingViews = new View[6];
	/** Loads the slots' pictures; 991 on its refresh handler reloads them. */
	private final HandlerThread imageThread = new HandlerThread("image");
	private Handler refreshHandler;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.read_games);
		for (int i = 0; i < 6; i++) {
			View slot = findViewById(slotIds[i]);
			slot.setTag(i);
			slot.setOnClickListener(this);
			recordImages[i] = (ImageView) slot.findViewById(R.id.image);
			loadingViews[i] = slot.findViewById(R.id.loading);
		}
		// Must start before getLooper, which returns null for a thread that is not alive.
		imageThread.start();
		refreshHandler = new Handler(imageThread.getLooper()) {
			public void handleMessage(Message msg) {
				if (msg.what == 991) {
					gameRecords.refreshSlotStates();
				}
			}
		};
		EmulatorController.getInstance().setImageHandler(new ReadGamesImageHandler(this));
		EmulatorController.getInstance().setRefreshHandler(refreshHandler);
		gameRecords.sendRefreshMessage();
	}

	/** Drops the reloads still queued on the image thread. */
	final void sendPauseToImageThread() {
		refreshHandler.removeMessages(991);
	}

	@Override
	public void onClick(View view) {
		// Taken before loadState runs; only when it was true does the tap end in the saved notice.
		boolean saving = EmulatorController.getInstance().isPlaying;
		gameRecords.loadState(this, (Integer) view.getTag());
		if (saving) {
			AlertDialog dialog = new AlertDialog.Builder(this).setMessage(R.string.saved).show();
			Timer timer = new Timer();
			// One-shot, 1000 ms later, on the Timer's own thread.
			timer.schedule(new DismissDialogTask(this, dialog, timer), 1000);
		}
	}

	@Override
	protected void onDestroy() {
		// quit ends the looper without handling queued messages, so pending 991 reloads are
		// dropped.
		imageThread.quit();
		super.onDestroy();
	}
}
