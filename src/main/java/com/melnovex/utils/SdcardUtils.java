/*
 * Checks whether external storage is mounted, and creates, tests or recursively deletes paths
 * under it by joining relative names onto the storage root.
 */
package com.melnovex.utils;

import android.os.Environment;

import java.io.File;

public class SdcardUtils {

	public static boolean existSdcard() {
		return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
	}

	public String getSDPATH() {
		return Environment.getExternalStorageDirectory() + "/";
	}

	public boolean isFileExist(String fileName) {
		return fileExit(getSDPATH() + fileName);
	}

	public void creatSDDir(String dirName) {
		creatFileDir(getSDPATH(), dirName);
	}

	public boolean fileExit(String path) {
		return new File(path).exists();
	}

	public static void deleteFolder(String path) {
		File[] files = new File(path).listFiles();
		// Children are deleted first because File.delete fails on a non-empty directory, and
		// listFiles returns null for a plain file, which ends the recursion.
		for (int i = 0; files != null && i < files.length; i++) {
			deleteFolder(files[i].getPath());
		}
		new File(path).delete();
	}

	public void creatFileDir(String parentPath, String fileName) {
		new File(parentPath, fileName).mkdirs();
	}
}
