/*
 * Runs on a background thread: hands the helper's current bitmap to a SetBitmapTask on the
 * helper's handler, waits for that task to release the latch, and then runs face detection on this
 * same thread.
 */
package com.dalrinor.view.cropimage;

import android.graphics.Bitmap;

import java.util.concurrent.CountDownLatch;

class ApplyBitmapTask implements Runnable {
	final CropImageHelper helper ;
	ApplyBitmapTask(CropImageHelper helper){
		this.helper = helper ;
	}

	@Override
	public void run(){
		CountDownLatch doneLatch = new CountDownLatch(1);
		
		final Bitmap tBitmap = helper.bitmap;
		helper.handler.post(new SetBitmapTask(this , tBitmap ,doneLatch));
		//代码会停在doneLatch.await()这里，直到SetBitmapTask中执行doneLatch.countDown()操作
		try {
			doneLatch.await();
		} catch (InterruptedException e) {
			throw new RuntimeException(e);
		}
	
		helper.faceTask.run() ;
	}
}
