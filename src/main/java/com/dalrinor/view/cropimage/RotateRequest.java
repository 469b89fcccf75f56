/*
 * The background-thread step of a rotation. It posts a BitmapRotateTask to the helper's handler
 * and blocks until that task releases the latch, so BackgroundRunTask sends its finish message
 * only after the rotation is done.
 */
package com.dalrinor.view.cropimage;

import java.util.concurrent.CountDownLatch;

class RotateRequest implements Runnable {
	final CropImageHelper cropHelper;
	final float rotation;
    
	RotateRequest(CropImageHelper cropHelper,
			float rotation) {
		this.cropHelper = cropHelper;
		this.rotation = rotation;
	}

	@Override
	public void run() {
		CountDownLatch doneLatch = new CountDownLatch(1);
		
		cropHelper.handler.post(new BitmapRotateTask(this, doneLatch)) ;
		
		try {
			doneLatch.await();
		} catch (InterruptedException e) {
			throw new RuntimeException(e);
		}
	}
}
