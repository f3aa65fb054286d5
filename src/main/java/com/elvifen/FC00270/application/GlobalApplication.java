/*
 * The application object sets up shared state when the process starts. It records the APK path and
 * channel, starts the input service, configures the native emulator, and loads the record, save,
 * controller, game and config stores. It then installs the crash logger, keeps a vibrator if the
 * device has one, and checks whether the SD card is usable. Static fields hold results read by
 * other code.
 */
package com.elvifen.FC00270.application;

import android.app.Application;
import android.content.Context;
import android.os.Vibrator;

import com.elvifen.jni.JNIemu;
import com.elvifen.opd.OPD_input_c;
import com.elvifen.FC00270.record.RecordStore;
import com.elvifen.FC00270.record.PauseSaveManager;
import com.elvifen.FC00270.controller.EmulatorController;
import com.elvifen.FC00270.game.GameStore;
import com.elvifen.FC00270.storage.StorageInitializer;
import com.elvifen.FC00270.config.ConfigStore;
import com.elvifen.FC00270.util.BitmapDecoder;

public class GlobalApplication extends Application {

	public static String apkPath;
	
	public static OPD_input_c opdInput = OPD_input_c.getInstance();

	public static boolean assetsReady = false;
	/**
	 * Holds "T" until onCreate replaces it with the value from BitmapDecoder.getChannel.
	 */
	public static String channel = "T";
	/**
	 * Stays null when the device has no vibrator, which makes vibrate() do nothing.
	 */
	private  static Vibrator vibrator = null;

	private RecordStore recordStore;
	private ConfigStore configStore;
	private GameStore gameStore;
	private PauseSaveManager pauseSaveManager;
	EmulatorController emulatorController;

	public static boolean sdCardAvailable = false;

	private Context context;

	/**
	 * Gives a 15 ms pulse for feedback, and does nothing without a vibrator.
	 */
	public static void vibrate(){
		if(vibrator!=null)
			vibrator.vibrate(15);
	}

	/**
	 * The singletons are fetched here, but their setup waits for onCreate. The context is the
	 * application itself.
	 */
	public GlobalApplication(){

		this.recordStore = RecordStore.getInstance();
		this.configStore = ConfigStore.getInstance();
		this.gameStore = GameStore.getInstance();
		this.pauseSaveManager = PauseSaveManager.getInstance();
		this.emulatorController = EmulatorController.getInstance();
		this.context = this;
	}

	public final void initOpd(){
		// onCreate already calls init with the same context, so this is a separate entry point
		// that repeats that step.
		opdInput.init(context);
	}



	@Override
	public void onCreate() {
		super.onCreate();
		apkPath = getApplicationContext().
				getApplicationInfo().sourceDir;


		channel = BitmapDecoder.getChannel(this);

		// OPD后台处理的初始化
		opdInput.init(context);

		OPD_input_c.setup();

		JNIemu.setJavaActivityName("com.elvifen.FC00270.activity.StopActivity");
		JNIemu.setJavaActivityName2("com.elvifen.FC00270.activity.LoadStateDummyActivity");
		JNIemu.setOverlay("/data/data/com.elvifen.FC00270/overlays/gamepad.cfg");
		JNIemu.setEmuInitDelay(4);
		JNIemu.setSaveLoadEnable(1);
		JNIemu.setResetMode(0);
		// The stores are initialised before the input service starts at the end of this block.
		recordStore.init();
		pauseSaveManager.resetSlot();
		emulatorController.load();
		GameStore.init();
		configStore.load();
		opdInput.start();

		// 注册异常处理器
		CrashHandler crashHandler = new CrashHandler(this);
		crashHandler.setup(context);

		vibrator = (Vibrator) getApplicationContext().getSystemService(Context.VIBRATOR_SERVICE);
		// The service may exist on hardware without a vibrator, so hasVibrator decides whether to
		// keep it.
		if(null !=vibrator)
			if(!vibrator.hasVibrator())
				vibrator = null;

		StorageInitializer storageInitializer = new StorageInitializer(context);
		storageInitializer.setPath(BitmapDecoder.getSdCardPath(context));
		// sdCardAvailable is set only here, after the path is configured, so it reads false before
		// onCreate finishes.
		sdCardAvailable = storageInitializer.isAvailable();
	}



	@Override
	public void onTerminate() {
		super.onTerminate();

		// The vibrator is cancelled and cleared, so a later vibrate() call does nothing.
		OPD_input_c.release();
		if(vibrator != null){
			vibrator.cancel();
			vibrator = null;
		}
	}
}
