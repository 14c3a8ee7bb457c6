/*
 * Converts a file's byte length into a power-of-1024 unit, so 2097152 bytes with sizeType 3 gives
 * 2.0.
 */
package com.melnovex.utils;

import java.io.File;

public class GetFileSizeUtil {

	// sizeType: 1 B, 2 KB, 3 MB, 4 GB
	public static double getFileOrFilesSize(String path, int sizeType) {
		return new File(path).length() / Math.pow(1024, sizeType - 1);
	}
}
