package com.elvifen.opd;

import android.content.Context;

/**
 * Stand-in for the gamepad input SDK, which is not part of this source. It keeps whether it is set
 * up and started; no gamepad events come from it.
 */
public final class OPD_input_c {
	private static final OPD_input_c instance = new OPD_input_c();
	public static boolean setUp;
	public boolean started;

	public static OPD_input_c getInstance() {
		return instance;
	}

	public void init(Context context) {
	}

	public static void setup() {
		setUp = true;
	}

	public void start() {
		started = true;
	}

	public static void release() {
		setUp = false;
		instance.started = false;
	}
}
