/*
 * Test shadow for AssetManager on SDK 34 and up. nativeList keeps the first path part of each name
 * Robolectric lists and drops duplicates in order, so getAssetsSize's recursion finds folders as
 * it would on a device.
 */
package com.elvifen.FC00270;

import android.content.res.AssetManager;

import java.io.IOException;
import java.util.LinkedHashSet;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowArscAssetManager14;

/**
 * Robolectric lists a file in an asset subfolder by its whole path below the folder listed, where
 * Android lists the subfolder's name: this lists as Android does.
 */
@Implements(value = AssetManager.class, minSdk = 34)
public class AssetListShadow extends ShadowArscAssetManager14 {

	@Implementation
	protected static String[] nativeList(long ptr, String path) throws IOException {
		LinkedHashSet<String> names = new LinkedHashSet<>();
		for (String name : ShadowArscAssetManager14.nativeList(ptr, path)) {
			// sub/a.bin and sub/b.bin both become sub, which is listed once.
			names.add(name.split("/")[0]);
		}
		return names.toArray(new String[0]);
	}
}
