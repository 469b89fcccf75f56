/*
 * Wraps one call to the view's setImageRotateBitmapResetBase, with a fixed RotateBitmap and
 * resetBase flag, so the call can be handed off and run later.
 */
package com.dalrinor.view.cropimage;

import com.dalrinor.utils.RotateBitmap;

class SetRotateBitmapTask implements Runnable {
    
	final ImageViewTouchBase view ;
	final RotateBitmap bitmap ;
	final boolean resetBase ;
	
	SetRotateBitmapTask(ImageViewTouchBase view,
			 RotateBitmap bitmap,
			boolean resetBase){
		this.view = view ;
		this.bitmap = bitmap ;
		this.resetBase = resetBase ;
	}
	
	@Override
	public void run() {
		view.setImageRotateBitmapResetBase(this.bitmap, this.resetBase) ;
	}

}
