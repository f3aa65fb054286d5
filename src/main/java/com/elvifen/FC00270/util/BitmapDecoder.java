/*
 * Image and environment helpers: decoding a stream at a reduced size, reading the channel
 * meta-data, and finding the card path.
 */
package com.elvifen.FC00270.util;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Environment;

import java.io.InputStream;

public final class BitmapDecoder {

	/** Null when the stream holds no image. */
	public final Bitmap decode(InputStream input, int sampleSize) {
		BitmapFactory.Options options = new BitmapFactory.Options();
		// A value of 2 decodes at half the width and height, a quarter of the pixels; values of 1
		// or less count as 1.
		options.inSampleSize = sampleSize;
		return BitmapFactory.decodeStream(input, null, options);
	}

	/** The "channel" meta-data of the manifest's application, "T" when it declares none. */
	public static String getChannel(Context context) {
		try {
			ApplicationInfo info = context.getPackageManager().getApplicationInfo(
					context.getPackageName(), PackageManager.GET_META_DATA);
			if (info.metaData != null && info.metaData.get("channel") != null) {
				// toString also covers a channel stored as a number.
				return info.metaData.get("channel").toString();
			}
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		return "T";
	}

	/** Null when no card is mounted. */
	public static String getSdCardPath(Context context) {
		// Only the mounted read-write state counts; a read-only card gives null.
		if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
			return Environment.getExternalStorageDirectory().getPath();
		}
		return null;
	}
}
