package com.elvifen.FC00270.record;

final class PauseSaveCopyTask extends Thread {
	final PauseSaveManager owner;
	final int slot;
	
	PauseSaveCopyTask(PauseSaveManager pauseSaveManager) {
		owner = pauseSaveManager;
		slot = pauseSaveManager.slot;
	}

	/**
	 * Copies the shared pausesave bmp and state into the slot that owner held when
	 * the task was made, then reloads and shows that slot.
	 */
	public final void run() {
		owner.currentBmpPath = "/data/data/com.elvifen.FC00270/savestates/pausesave.bmp";
		PauseSaveManager.copyFile(owner, owner.currentBmpPath, "/data/data/com.elvifen.FC00270/savestates/", owner.bmpNames[slot]);
		PauseSaveManager.copyFile(owner, "/data/data/com.elvifen.FC00270/savestates/pausesave.state", "/data/data/com.elvifen.FC00270/savestates/", owner.stateNames[slot]);
		String bitmapPath ;
		bitmapPath = "/data/data/com.elvifen.FC00270/savestates/"+owner.bmpNames[slot];
		owner.loadBitmap(bitmapPath, slot);
		owner.postShowImage(slot);
		
	}
 
}
