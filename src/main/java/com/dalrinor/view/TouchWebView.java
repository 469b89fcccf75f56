/*
 * A WebView that decides, per touch event, whether its parent may intercept the gesture. A second
 * finger puts it in zoom mode and blocks interception, so a pinch stays with the page. In other
 * modes, moves leave the parent free to take scrolls. Every event is still passed on to WebView.
 */
package com.dalrinor.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.webkit.WebView;

public class TouchWebView extends WebView {


	private static final int NONE = 0;
	private static final int DRAG = 1;
	private static final int ZOOM = 2;
	private int mode = NONE;


	public TouchWebView(Context context) {
		super(context);
	}


	public TouchWebView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}


	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// Raw getAction() keeps pointer index bits (a second finger down is 5 | 1<<8 = 261), so
		// they are masked off before matching.
		switch(event.getAction() & MotionEvent.ACTION_MASK){
			case MotionEvent.ACTION_DOWN:
				// Each new gesture starts with interception allowed.
				requestDisallowInterceptTouchEvent(false);
				break;
			case MotionEvent.ACTION_POINTER_DOWN:
				mode = ZOOM;
				requestDisallowInterceptTouchEvent(true);
				break;
			case MotionEvent.ACTION_UP:
				mode = NONE;
				break;
			case MotionEvent.ACTION_MOVE:
				if(mode == ZOOM){
					requestDisallowInterceptTouchEvent(true);
				}else{
					requestDisallowInterceptTouchEvent(false);
				}
				break;
			case MotionEvent.ACTION_POINTER_UP:
				mode = NONE;
				break;
			case  MotionEvent.ACTION_CANCEL:
				mode = NONE;
				break;
			// Any other masked action also switches to zoom mode.
			default:
				mode = ZOOM;
				break;
		}
		return super.onTouchEvent(event);
	}
}
