/*
 * Animates a zoom by reposting itself to the view's handler. Each frame calls zoomTo with a value
 * that grows linearly with the time elapsed since startTime.
 */
package com.dalrinor.view.cropimage;

class ScrollAnimationTask implements Runnable {
	
	final ImageViewTouchBase view ;
	final float duration ;
	final long startTime ;
	final float startValue ;
	final float speed ;
	final float centerX ;
	final float targetScale ;
	
	ScrollAnimationTask( ImageViewTouchBase View,
			float duration ,
    	    long startTime ,
    	   float startValue ,
    	   float speed ,
    	   float centerX ,
    	   float targetScale
			){
		this.view = View ;
		this.duration = duration ;
		this.startTime = startTime ;
		this.startValue = startValue ;
		this.speed = speed ;
		this.centerX = centerX ;
		this.targetScale = targetScale ;
	}

	@Override
	public void run() {
		long now = System.currentTimeMillis();
		// Elapsed time is clamped to duration, so the last frame lands exactly on startValue +
		// speed * duration. With start 1, speed 0.001 and duration 300 ms, it ends at 1.3 and
		// reposting stops.
		float currentMs = Math.min( duration, (float)(now - startTime) );
		float value = startValue + (speed * currentMs);
		
		view.zoomTo( value, centerX, targetScale );
		if ( currentMs < duration ) {
			view.handler.post( this );
		}
	}
}
