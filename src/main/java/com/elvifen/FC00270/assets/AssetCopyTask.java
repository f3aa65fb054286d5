package com.elvifen.FC00270.assets;

final class AssetCopyTask extends Thread {
	final AssetsExtractor owner;
	final boolean toAppDir;
	final String subDirectory;
	AssetCopyTask(AssetsExtractor assetsExtractor, boolean toAppDir,String assetDir) {
		owner = assetsExtractor;
		this.toAppDir = toAppDir;
		subDirectory = assetDir;
	}

	public final void run() {
		
		try {
			Thread.sleep(100);
			// toAppDir: under the parent of the files dir; otherwise under getBaseDir().
			if(toAppDir){
				String parentDir = AssetsExtractor.getParentDirPath();
				owner.copyAssetDir(subDirectory, parentDir);
			}
			else{
			
				String toDir = AssetsExtractor.getBaseDir();
				owner.copyAssetDir(subDirectory, toDir);
			}
			//复制版本号, unless the other asset set's copy failed
			synchronized (owner) {
				if (!owner.copyFailed) {
					AssetsExtractor.copyAssetFile("/data/data/com.elvifen.FC00270/assetsDataVersion.cfg","assetsDataVersion.cfg");
				}
			}
		}  
		catch (Exception e) {
			e.printStackTrace();
			// No version file, so the next start copies again.
			synchronized (owner) {
				owner.copyFailed = true;
				owner.emulatorController.prepareAssetUpdate();
			}
		}
	
	}

}
