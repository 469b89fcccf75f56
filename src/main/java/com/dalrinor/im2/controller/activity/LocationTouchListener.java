/*
 * Opens LocationActivity's search when a touch goes down on the view and returns false, so the
 * view still receives and handles that touch itself.
 */
package com.dalrinor.im2.controller.activity;

import android.view.MotionEvent;
import android.view.View;

class LocationTouchListener implements View.OnTouchListener {

    final LocationActivity activity;

    LocationTouchListener(LocationActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        int action = event.getAction();
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                activity.openSearch();
                break;
        }

        return false;
    }
}
