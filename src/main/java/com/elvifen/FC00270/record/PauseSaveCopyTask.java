package com.elvifen.FC00270.record;

final class PauseSaveCopyTask extends Thread {
	final PauseSaveManager owner;
	
	PauseSaveCopyTask(PauseSaveManager pauseSaveManager) {
		owner = pauseSaveManager;
	}

	/**
	 * Copies the shared pausesave bmp and state into owner.slot, then reloads and shows that slot.
	 * The slot is read when run() runs.
	 */
	public final void run() {
		owner.currentBmpPath = "/data/data/com.elvifen.FC00270/savestates/pausesave.bmp";
		PauseSaveManager.copyFile(owner, owner.currentBmpPath, "/data/data/com.elvifen.FC00270/savestates/", owner.bmpNames[ owner.slot]);
		PauseSaveManager.copyFile(owner, "/data/data/com.elvifen.FC00270/savestates/pausesave.state", "/data/data/com.elvifen.FC00270/savestates/", owner.stateNames[ owner.slot]);
		String bitmapPath ;
		bitmapPath = "/data/data/com.elvifen.FC00270/savestates/"+owner.bmpNames[owner.slot];
		owner.loadBitmap(bitmapPath, owner.slot);
		owner.postShowImage(owner.slot);
		
	}
 
}
