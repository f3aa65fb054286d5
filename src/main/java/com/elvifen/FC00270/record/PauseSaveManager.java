/*
 * Manages six save-state slots, each a bmp preview plus a state file in the savestates folder.
 * Slot previews are decoded into bitmaps and shown by posting a message to the controller's image
 * handler. During play, loadState records the slot and starts a PauseSaveCopyTask that copies the
 * shared pausesave files into that slot, then reloads and shows it. Otherwise it hands the slot's
 * state path and a delay to the native side and opens PlayGameActivity.
 */
package com.elvifen.FC00270.record;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Message;

import com.elvifen.FC00270.activity.PlayGameActivity;
import com.elvifen.FC00270.application.GlobalApplication;
import com.elvifen.FC00270.controller.EmulatorController;
import com.elvifen.FC00270.util.BitmapDecoder;
import com.elvifen.jni.JNIemu;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

public final class PauseSaveManager {

	public static boolean ready = true;
	private static PauseSaveManager instance = null;
	/**
	 * Index i of bmpNames, stateNames and bitmaps belongs to slot i, so a slot must be 0 to 5.
	 */
	String[] bmpNames = {"pausesave.bmp0","pausesave.bmp1","pausesave.bmp2","pausesave.bmp3","pausesave.bmp4","pausesave.bmp5"};
	String[] stateNames = {"pausesave.state0","pausesave.state1","pausesave.state2","pausesave.state3","pausesave.state4","pausesave.state5" };
	String currentBmpPath;
	private EmulatorController emulatorController ;
	private BitmapDecoder bitmapDecoder ;
	private PauseSaveManager(){
		emulatorController = EmulatorController.getInstance();
		bitmapDecoder = new BitmapDecoder();
	}
	
	String recordsDir = "GameRecords";
	//记录图片bitmap
	public Bitmap bitmaps[] = new Bitmap[6]; 
	
	//保存或读取哪个槽
	int slot = 0;
	public static boolean loadOk = true;
	
	
	public static PauseSaveManager getInstance()
	{
		if(instance == null){
			instance = new PauseSaveManager();
		}
		return instance;
	}
	
	/**
	 * 显示记录图片
	 * @param slot 哪个槽的图片
	 */
	final void postShowImage(int slot){
		// obj tags the message as showImage and what carries the slot index for the handler.
		Message msg = new Message();
		msg.obj = "showImage";
		msg.what = slot;
		emulatorController.getImageHandler().sendMessage(msg);
	}
	
	/**
	 * Copies into saveFileName + ".tmp", then renames it onto the target, so an exception mid-copy
	 * leaves the old slot file in place. Nothing happens if srcPath is missing. saveDir must end
	 * with "/".
	 */
	static  void copyFile(PauseSaveManager manager,String srcPath, String saveDir, String saveFileName){
		 InputStream input = null;
		  OutputStream output = null;
		  byte[] data = new byte[1024];
		  int length ;
			
			try {
				File srcFile = new File(srcPath);
			  			 if(srcFile.exists()){
			  				 input = new FileInputStream(srcFile); 
			                  
			  				File dirFile = new File(saveDir);
			  				if(! dirFile.exists()){
			  					dirFile.mkdirs();
			  				}
			  				//写入临时文件
			  				String tmpPath = saveDir + saveFileName + ".tmp";
			  				File fileTmp = new File(tmpPath);
			  				// A leftover tmp from an earlier interrupted copy is removed so the
			  				// new copy starts empty.
			  				if(fileTmp.exists()){
			  					fileTmp.delete();
			  				}
			  				fileTmp.createNewFile();
			  				output =  new FileOutputStream(fileTmp);
			  				while((length = input.read(data))>0){
			  					 output.write(data, 0, length);
			  				}
			  				input.close();
			  				output.close();
			  				
			  				//将临时文件重命名为目标文件
							fileTmp.renameTo(new File(saveDir + saveFileName));
			  			 }
			} catch (Exception e) {
				e.printStackTrace();
			}
	}
	
	
	void loadBitmap(String bitmapPath,int slot){
		 FileInputStream fis ;
		try {
			 File fileBmp = new File(bitmapPath);
			 if(fileBmp.exists()){
				 fis = new FileInputStream(fileBmp); 
                  // Decoded with factor 2; a null result clears loadOk, as a missing file does,
                  // and loadOk is only ever cleared here.
                  this.bitmaps[slot] = bitmapDecoder.decode(fis,2);
                  fis.close();
                  if(bitmaps[slot] == null){
                	  loadOk = false;
                  }
			 }
			 else{
				//游戏录像不存在
				 loadOk = false;
				 return;
			 }
		} catch (Exception e) {
			e.printStackTrace();
		} 
	}
	
	
	private static boolean fileExists(String path,String name){
		String filePath = path + name;
		return new File(filePath).exists();
	}
	 
	public final void loadState(Context context,int slot)
	{	
		String statePath ;
		if(emulatorController.isPlaying){
			//游戏运行中，将当前暂停存档复制到该槽
			ready = false;
			
			// PauseSaveCopyTask takes this field when it is made, so it must be set first.
			this.slot = slot;
			PauseSaveCopyTask copyTask = new PauseSaveCopyTask(this);
			copyTask.start();
			
		}
		else{
			// Without a state file for the slot nothing happens.
			if(!fileExists("/data/data/com.elvifen.FC00270/savestates/",stateNames[slot])){
				return;
			}
			
			statePath = "/data/data/com.elvifen.FC00270/savestates/" + stateNames[slot];
			//从状态保存路径读
			GlobalApplication.assetsReady = true;
			
			JNIemu.setLoadStateName(statePath);
			// The native side gets the state path first, then the delay and trigger, before the
			// game activity opens.
			JNIemu.setLoadStateDelayAndTrigger(300);
			
			//打开 PlayGameActivity
			Intent intent = new Intent(context,PlayGameActivity.class);
			intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
			PlayGameActivity.prepareIntent(intent);
			context.startActivity(intent);
		}
		
	}
	 
	
	public final void refreshSlotStates(){
		boolean bmpExists;
		boolean stateExists;
		
		
		// Each slot's bitmap is reloaded, but a preview is posted only when both its bmp and state
		// files exist.
		for(int i=0;i<6;i++){
			bmpExists = fileExists("/data/data/com.elvifen.FC00270/savestates/",bmpNames[i]);
			
			stateExists = fileExists("/data/data/com.elvifen.FC00270/savestates/",stateNames[i]);
			
			this.loadBitmap("/data/data/com.elvifen.FC00270/savestates/" + bmpNames[i],i);
				
			//pause图片，游戏记录，都存在才显示
			if(bmpExists && stateExists){
				postShowImage(i);
				
			}
		}
	}
	
	public final void sendRefreshMessage(){
		android.os.Handler refreshHandler = emulatorController.getRefreshHandler();
		// Nothing is sent when the controller has no refresh handler.
		if(refreshHandler != null){
			refreshHandler.sendEmptyMessage(991);
		}
	}
	
	public final void resetSlot(){
		// Back to the first slot; a later loadState during play overwrites it before starting the
		// copy.
		slot = 0;
	}
}
