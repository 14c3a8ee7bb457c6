/*
 * Prepares an empty image folder on the SD card: creates the parent directory if it is missing,
 * deletes any existing image folder, then recreates it. Does nothing without an SD card.
 */
package com.melnovex.utils;

public class InitCacheFileUtils {

	public void initImgDir(String dirFileName, String imgFileName) {
		SdcardUtils sdcardUtils = new SdcardUtils();
		if (SdcardUtils.existSdcard()) {
			if (!sdcardUtils.isFileExist(dirFileName)) {
				sdcardUtils.creatSDDir(dirFileName);
			}
			if(sdcardUtils.fileExit(sdcardUtils.getSDPATH() + dirFileName + "/" + imgFileName)){
				SdcardUtils.deleteFolder(sdcardUtils.getSDPATH() + dirFileName + "/" + imgFileName);
			}
			sdcardUtils.creatFileDir(sdcardUtils.getSDPATH() + dirFileName, imgFileName);
			
		}
	}

}
