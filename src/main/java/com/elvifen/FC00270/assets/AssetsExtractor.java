/*
 * Copies the app's bundled assets to device storage when the bundled version file is newer than
 * the stored one. extract stores the context in a static field that every static helper reads,
 * prepares storage, checks versions, flags an asset update on the emulator controller and starts
 * an AssetCopyTask thread. That task copies one asset folder recursively with copyAssetDir into
 * either the parent of the files dir or getBaseDir. It then writes the version file with
 * copyAssetFile unless copyFailed is set, which it also sets on failure.
 */
package com.elvifen.FC00270.assets;

import android.content.Context;
import android.os.Environment;
import android.os.Handler;

import com.elvifen.FC00270.activity.MainMenuActivity;
import com.elvifen.FC00270.application.GlobalApplication;
import com.elvifen.FC00270.controller.EmulatorController;
import com.elvifen.FC00270.extract.AssetExtractorBase;
import com.elvifen.FC00270.storage.StorageInitializer;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Arrays;

public final class AssetsExtractor extends AssetExtractorBase {
	EmulatorController emulatorController =  EmulatorController.getInstance();
	static Context appContext = null;
    static String getParentDirPath() {
		// Drops the last segment of the files dir path: for "/a/b/files" the split gives "", "a",
		// "b", "files", the loop joins the first three as "//a/b" and the replace makes "/a/b".
		String[] splitTemp = appContext.getFilesDir().getPath().split("/");
		String path = "";
		for(int i=0;i<splitTemp.length -1;i++){
			path += "/" + splitTemp[i];
		}
		return path.replace("//","/");
	}
    

	private static long copyTimestamp = 0L;
	/** Set by a copy task that failed; the tasks of both asset sets share this extractor. */
	boolean copyFailed = false;

	private static String bytesToString(byte[] inBuffer){
		
		int i = 0;
		String retStr = "";
		// Reads bytes as chars up to the first zero byte, so the text must be followed by a zero
		// in the buffer.
		while(inBuffer[i] != 0){
			 retStr += (char)inBuffer[i];
			 i++;
		}
		return retStr;
	}

	
    
    String logTag = "DownLoadGamesInitFile";
    static void copyAssetFile(String destPath, String fileName)
			throws IOException {
		OutputStream myOutput = null;
		InputStream myInput = null;

		myOutput = new FileOutputStream(destPath);
		myInput = appContext.getAssets()
				.open(fileName);

		// 传输字节
		byte[] buffer = new byte[128];
		// read returns -1 at end of stream, which ends the loop; bytes go out in chunks of at most
		// 128.
		int length = myInput.read(buffer);
		while (length > 0) {
			myOutput.write(buffer, 0, length);
			length = myInput.read(buffer);
		}
		myOutput.flush();
		myInput.close();
		myOutput.close();
	}
	



	
	 static
    String getBaseDir(){
	     String baseDir = "";
	     //根据是否有SD卡决定保存assets文件夹以及子文件夹到哪个目录
		if(GlobalApplication.sdCardAvailable){
			String[] splitTemp =
				 				(Environment.getExternalStorageDirectory().getPath() 
		 						+ "/Android/data/" + appContext.getPackageName()).split("/");
			String path = "";
			for(int i=0;i<splitTemp.length;i++){
				path += "/" + splitTemp[i];
			}
			baseDir =  path.replace("//","/");
         }
         else{
        	 String[] splitTemp = appContext.getFilesDir().getPath().split("/");
	 			String path = "";
	 			for(int i=0;i<splitTemp.length -1;i++){
	 				path += "/" + splitTemp[i];
	 		}
	 		baseDir =  path.replace("//","/");
         }
		return baseDir;
    }
    /**
     * Mirrors the asset folder under to, recursing into subfolders. An empty asset folder counts
     * as a file here, since isAssetDirectory only sees non-empty lists. A file that can't be listed,
     * opened or written throws, so the copy task leaves the version file unwritten.
     */
    void copyAssetDir(String from,String to) throws IOException {
		try {
			
			String[] list = appContext.getAssets().list(from);

			for (int i = 0; i < list.length; ++i) {
				String temp = from + "/" + list[i];  

				// An entry with a non-empty listing is recursed into with the matching subfolder
				// under to; anything else is opened as a file.
				if (isAssetDirectory(appContext, temp)) {
					copyAssetDir(temp, to + "/" + list[i]);
				} else {
					InputStream myInput = null;
					try {
						myInput = appContext.getAssets().open(temp);
	                }
                  catch (Exception e) {
	                   e.printStackTrace();
	                   throw e;
	                }
					
					String[] splitTemp = temp.split("/");
					
					// extractFile gets the size from getAssetSize and the controller's loading
					// handler; a false result becomes an IOException so the caller sees the
					// failure.
					if (!extractFile(myInput, to, splitTemp[splitTemp.length-1], getAssetSize(appContext,temp),emulatorController.getLoadingHandler(),false)) {
						throw new IOException("Cannot copy asset " + temp);
					}
				}
			}
		} catch (Exception  e) {
			e.printStackTrace();
			throw e;
		}
	}
    
    
  

	private boolean isVersionChanged() {
		boolean ret = false;
		byte[] buffer = new byte[1024];
		String fileName;
		String currentVersion = null;
		String oldVersion = null;
		File versionFile;

		
			try {
				
				
				fileName = "/data/data/com.elvifen.FC00270/assetsDataVersion.cfg";
				versionFile = new File(fileName);
				// With no stored version file, assets count as changed, so a first run copies.
				if (!versionFile.exists()) {
					return true;
				}

				FileInputStream fis = new FileInputStream(fileName);
				fis.read(buffer);
				oldVersion = bytesToString(buffer);
				fis.close();

				// Zeroed before the second read so bytesToString stops at the end of the bundled
				// version, not at leftover bytes of the stored one.
				Arrays.fill(buffer, (byte) 0);
				InputStream inputStream = appContext.getAssets().open(
						"assetsDataVersion.cfg");
				inputStream.read(buffer);
				currentVersion = bytesToString(buffer);
				inputStream.close();
			} catch (FileNotFoundException e) {
				return true;
			} catch (Exception e) {
				e.printStackTrace();
			}
			// Strings compare lexicographically; only a bundled version greater than the stored
			// one gives true.
			if (currentVersion.compareTo(oldVersion) > 0) {
				return true;
			}

		return ret;
	}
    
    private static boolean isAssetDirectory(Context context,String path){
    	try {
			String[] list = context.getAssets().list(path);
	 
			// A null or empty listing counts as a file, and so does a listing error.
			if (list != null && list.length>0) {
				return true;
			} 
		} catch (IOException e) {
			e.printStackTrace();			
		}
		return false;
    }
    
    public final void extract(Context context,String assetDir,boolean toAppDir){
    	// Set first, since getParentDirPath, getBaseDir, copyAssetFile and copyAssetDir all read
    	// this static context.
    	appContext = context;
    	StorageInitializer storageInitializer = new StorageInitializer(appContext);
		storageInitializer.prepare();
		if(isVersionChanged()){
		
			emulatorController.prepareAssetUpdate();
			
			emulatorController.attach(MainMenuActivity.instance);

		
		AssetCopyTask copyTask = new AssetCopyTask(this,toAppDir,assetDir);
		copyTask.start();
		}
    }
    
	@Override
	public final boolean extractFile(InputStream input, String outputPath, String filename,
			long length, Handler loadingDialog, boolean isPackRom) {
		
		return super.extractFile(input, outputPath, filename, length, loadingDialog, isPackRom);
	}

	@Override
	public final long getAssetSize(Context context, String fileName) {
		return super.getAssetSize(context, fileName);
	}

}
