/*
 * Pauses the fragment's auto-scroll while a finger is down or moving on the view, and resumes it
 * on any other action, such as up or cancel.
 */
package com.dalrinor.workspace.card.controller.fragment;

import android.view.MotionEvent;
import android.view.View;

class CardWebsiteTouchListener implements View.OnTouchListener {
    final CardWebsiteFragment fragment;
 
    CardWebsiteTouchListener(CardWebsiteFragment fragment) {
        this.fragment = fragment;
    }
 
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
                fragment.autoScrollEnabled = false;
                break;
 
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_OUTSIDE:
            case MotionEvent.ACTION_UP:
            default:
                fragment.autoScrollEnabled = true;
                break;
        }
        // Returning false lets the view handle the touch as usual.
        return false;
    }
}
