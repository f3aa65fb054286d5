package com.elvifen.jni;

/**
 * Stand-in for the native emulator engine, which is not part of this source. Each setter keeps the
 * value it is handed, for the engine to read. The real engine writes savestates/pausesave.bmp and
 * pausesave.state when a game pauses; this one does not, so runs and tests put those in place.
 */
public final class JNIemu {
	public static String javaActivityName;
	public static String javaActivityName2;
	public static String overlay;
	public static int emuInitDelay;
	public static int saveLoadEnable;
	public static int resetMode;
	public static String loadStateName;
	public static int loadStateDelay;

	public static void setJavaActivityName(String name) {
		javaActivityName = name;
	}

	public static void setJavaActivityName2(String name) {
		javaActivityName2 = name;
	}

	public static void setOverlay(String path) {
		overlay = path;
	}

	public static void setEmuInitDelay(int delay) {
		emuInitDelay = delay;
	}

	public static void setSaveLoadEnable(int enable) {
		saveLoadEnable = enable;
	}

	public static void setResetMode(int mode) {
		resetMode = mode;
	}

	public static void setLoadStateName(String path) {
		loadStateName = path;
	}

	public static void setLoadStateDelayAndTrigger(int delay) {
		loadStateDelay = delay;
	}
}
