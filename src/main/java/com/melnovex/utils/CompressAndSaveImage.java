/*
 * Decides whether an image file must be shrunk and reports the path to use through mHandler, with
 * the caller's request code as the message's what. If the size is within overSize, the original
 * path is sent at once on the calling thread. Otherwise a new thread scales the bitmap and saves
 * it as a timestamped JPEG in the image folder that initImgDir recreates, then sends that path.
 */
package com.melnovex.utils;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;

public class CompressAndSaveImage {
	private Handler mHandler;
	private SdcardUtils sdcardUtils;
	private int overSize;
	private String dirFileName;
	private String imgFileName;
	

	public CompressAndSaveImage(Handler handler,int overSize,String dirFileName,String imgFileName){
		mHandler=handler;
		sdcardUtils=new SdcardUtils();
		this.overSize=overSize;
		this.dirFileName=dirFileName;
		this.imgFileName=imgFileName;
	}
	

	public void initImgDir(){
		if (SdcardUtils.existSdcard()) {
			if (!sdcardUtils.isFileExist(dirFileName)) {
				sdcardUtils.creatSDDir(dirFileName);
			}
			// Any existing image folder is deleted and then recreated, so compressed files from
			// earlier runs do not pile up.
			if(sdcardUtils.fileExit(sdcardUtils.getSDPATH() + dirFileName + "/" + imgFileName)){
				SdcardUtils.deleteFolder(sdcardUtils.getSDPATH() + dirFileName + "/" + imgFileName);
			}
			sdcardUtils.creatFileDir(sdcardUtils.getSDPATH() + dirFileName, imgFileName);
			
		}
	}
	
	public void setOverSize(int oversize){
		this.overSize=oversize;
	}
	
	public void compressImage(int requestCode,String inPath ){
		Message msg = new Message();
		msg.what = requestCode;
		double old = judgeImageSize(inPath);
		if (old <= overSize) { // 如果不超过设置的大小，则直接使用原图
			// 将原图的地址发送给 Handler
			msg.obj = inPath;
			mHandler.sendMessage(msg);
			return;
		}else{
			// overSize is an int and old is a double, so this divides as doubles: overSize 200 and
			// old 800 give 0.25, which is passed on as 25.
			double rate=overSize/old;
			compressAndSaveImage(inPath,(int) (rate*100),requestCode);
		}
		
	}
	

	private double judgeImageSize(String path){
		double size=0.0;
		if (path!=null) {
			size=GetFileSizeUtil.getFileOrFilesSize(path, 3);
		}
		
		return size;
	}
	
	
	private void compressAndSaveImage(final String path ,final int rate,final int type){
		Thread thread=new Thread(new Runnable() {
			public void run() {
				Bitmap bitmap=BitmapUitl.getSmallBitmap(path, rate);
				
				try {
					String compressPath=sdcardUtils.getSDPATH() + dirFileName + "/" + imgFileName +"/"+String.format("img_%d.jpg", System.currentTimeMillis());
					BitmapUitl.saveFile(bitmap, compressPath);
					Message msg=new Message();
					msg.what=type;
					msg.obj=compressPath;
					mHandler.sendMessage(msg);
				} catch (Exception e) {
					e.printStackTrace();
					// On failure an empty message with the same what is sent, so the receiver gets
					// a null obj.
					mHandler.sendEmptyMessage(type);
				}
			}
		});
		thread.start();
	}
}
