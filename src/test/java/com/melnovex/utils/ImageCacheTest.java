/*
 * Robolectric tests checking that cache directory setup acts only on mounted storage and empties
 * the folder, and that compressImage replies through a Handler with its code and either the
 * original path, a smaller JPEG's path, or null.
 */
package com.melnovex.utils;

import static java.util.concurrent.TimeUnit.SECONDS;
import static org.junit.Assert.*;

import android.graphics.*;
import android.os.*;

import java.io.*;
import java.util.Random;
import java.util.concurrent.LinkedBlockingQueue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ImageCacheTest {
	private final File img = new File(Environment.getExternalStorageDirectory(), "app/img");

	@Test
	public void initImgDirLeavesEmptyFolderOnlyOnMountedCard() {
		new InitCacheFileUtils().initImgDir("app", "img");
		// Before the state is set to mounted, no directory may be created.
		assertFalse(img.getParentFile().exists());
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		new File(img, "old/a").mkdirs();
		new InitCacheFileUtils().initImgDir("app", "img");
		// Leftover contents such as old/a are wiped, so the img folder stays but is empty.
		assertEquals(0, img.list().length);
		new File(img, "old/a").mkdirs();
		new CompressAndSaveImage(null, 1, "app", "img").initImgDir();
		assertEquals(0, img.list().length);
	}

	@Test
	public void compressImageHandsBackOriginalOrSmallerJpeg() throws Exception {
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		HandlerThread thread = new HandlerThread("handler");
		thread.start();
		LinkedBlockingQueue<String> got = new LinkedBlockingQueue<>();
		// Each reply is queued as "what obj", so one string checks both the request code and the
		// path.
		Handler handler = new Handler(thread.getLooper(), msg -> got.add(msg.what + " " + msg.obj));
		CompressAndSaveImage compress = new CompressAndSaveImage(handler, 1, "app", "img");
		compress.initImgDir();
		File photo = new File(img, "photo.jpg");
		// The 30000 seeded random pixels fill the 200x150 bitmap, and noise keeps the saved JPEG
		// large enough for recompression to shrink it.
		int[] noise = new Random(1).ints(30000).toArray();
		BitmapUitl.saveFile(Bitmap.createBitmap(noise, 200, 150, Bitmap.Config.ARGB_8888), photo.getPath());
		compress.compressImage(7, photo.getPath());
		assertEquals("7 " + photo, got.poll(5, SECONDS));
		// With a limit of 0, the file counts as too big and must come back as a new
		// img_<digits>.jpg of the same size.
		compress.setOverSize(0);
		compress.compressImage(8, photo.getPath());
		String reply = got.poll(5, SECONDS);
		assertTrue(reply, reply.matches("8 " + img + "/img_\\d+\\.jpg"));
		File small = new File(reply.substring(2));
		Bitmap bitmap = BitmapFactory.decodeFile(small.getPath());
		assertEquals("200x150", bitmap.getWidth() + "x" + bitmap.getHeight());
		assertTrue(small.length() < photo.length());
		compress.compressImage(9, null);
		assertEquals("9 null", got.poll(5, SECONDS));
		// The directory gone was never initialised, so even with limit 0 the reply carries null.
		new CompressAndSaveImage(handler, 0, "app", "gone").compressImage(10, photo.getPath());
		assertEquals("10 null", got.poll(5, SECONDS));
	}
}
