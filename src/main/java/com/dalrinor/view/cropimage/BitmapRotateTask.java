/*
 * Posted to the helper's handler by RotateRequest. It replaces the helper's bitmap with a copy
 * rotated by the request's angle, pushes that copy into the crop view and focuses the view's first
 * highlight, if there is one.
 */
package com.dalrinor.view.cropimage;

import android.graphics.Bitmap;
import android.graphics.Matrix;

import java.util.concurrent.CountDownLatch;

class BitmapRotateTask implements Runnable {

	final RotateRequest request ;
	final CountDownLatch doneLatch ;
	
	BitmapRotateTask(RotateRequest request,
			CountDownLatch doneLatch) {
		this.request = request;
		this.doneLatch = doneLatch;
	}

	@Override
	public void run() {
		try{
			Matrix m = new Matrix();
			m.setRotate(request.rotation);
			request.cropHelper.bitmap = Bitmap.createBitmap(request.cropHelper.bitmap, 0, 0, 
					request.cropHelper.bitmap.getWidth(), request.cropHelper.bitmap.getHeight(), m, false);
			
			request.cropHelper.cropView.updateBitmap(request.cropHelper.bitmap);
			if( request.cropHelper.cropView.highlightViews.size() > 0 ){
				request.cropHelper.highlight = request.cropHelper.cropView.highlightViews.get(0);
				request.cropHelper.highlight.setFocus(true);			
			}
			
		}catch(Exception ex){
			//旋转失败时忽略，门闩仍会被释放
		}finally{
			// The latch is released in finally, so RotateRequest's await returns even when the
			// rotation throws.
			doneLatch.countDown();
		}
	}
}
