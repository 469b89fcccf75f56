/*
 * Pauses auto scrolling while a finger is down or moving, and resumes it on release or any other
 * action, by setting the activity's isAutoScrolling flag.
 */
package com.dalrinor.workspace.card.controller.activity;

import android.view.MotionEvent;
import android.view.View;

class MyProductTouchListener implements View.OnTouchListener {
    final CardMyProductMainActivity activity;

    MyProductTouchListener(CardMyProductMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // For example, DOWN then MOVE leave the flag false, while UP, or a CANCEL reaching
        // default, set it back to true.
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
                activity.isAutoScrolling = false;
                break;
            case MotionEvent.ACTION_UP:
                activity.isAutoScrolling = true;
                break;
            default:
                activity.isAutoScrolling = true;
        }
        // Returning false leaves the event unconsumed, so the touched view still handles it.
        return false;
    }
}
