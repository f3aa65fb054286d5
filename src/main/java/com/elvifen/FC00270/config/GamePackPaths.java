/*
 * Fixed path of the game pack zip in the app's external data folder.
 */
package com.elvifen.FC00270.config;

import android.os.Environment;

public final class GamePackPaths {
    public static final String zipPath = Environment.getExternalStorageDirectory().getPath() + "/Android/data/com.elvifen.FC00270/FC00270.zip";
}
