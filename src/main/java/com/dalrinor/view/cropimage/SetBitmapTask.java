/*
 * Runs on the helper's handler for ApplyBitmapTask. If the captured bitmap is non-null and is no
 * longer the helper's current one, it is shown, the current one is recycled and replaced, and then
 * an unzoomed view is centred.
 */
package com.dalrinor.view.cropimage;

import android.graphics.Bitmap;

import java.util.concurrent.CountDownLatch;

class SetBitmapTask implements Runnable{
	    
	
	final ApplyBitmapTask applyTask ;
	final Bitmap bitmap ;
	final CountDownLatch doneLatch ;
	
	SetBitmapTask(ApplyBitmapTask applyTask,
			Bitmap bitmap,
			CountDownLatch doneLatch){
		this.applyTask = applyTask ;
		this.bitmap = bitmap ;
		this.doneLatch = doneLatch ;
	}
	
	@Override
	public void run() {
		if (bitmap != applyTask.helper.bitmap && bitmap != null) {
			applyTask.helper.cropView.setImageBitmapResetBase(bitmap, true);
			applyTask.helper.bitmap.recycle();
			applyTask.helper.bitmap= bitmap;
		}

		// A scale of exactly 1 means the view is not zoomed, and only in that case is the image
		// recentred.
		if (applyTask.helper.cropView.getScale() == 1F) {
			applyTask.helper.cropView.center(true, true);
		}

		doneLatch.countDown();
	}
};
