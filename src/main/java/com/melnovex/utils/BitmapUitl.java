/*
 * Re-encodes images as JPEG, either in memory at a chosen quality or to a file at the fixed
 * quality 90.
 */
package com.melnovex.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.ByteArrayOutputStream;
import java.io.FileOutputStream;
import java.io.IOException;

public class BitmapUitl {

	public static Bitmap getSmallBitmap(String path, int rate) {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		// The whole file is decoded at full size before re-encoding, and rate is the JPEG quality
		// from 0 to 100.
		BitmapFactory.decodeFile(path).compress(Bitmap.CompressFormat.JPEG, rate, out);
		return BitmapFactory.decodeByteArray(out.toByteArray(), 0, out.size());
	}

	public static void saveFile(Bitmap bitmap, String path) throws IOException {
		try (FileOutputStream out = new FileOutputStream(path)) {
			bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
		}
	}
}
