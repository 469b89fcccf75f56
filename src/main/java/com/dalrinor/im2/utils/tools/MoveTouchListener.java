/*
 * Touch listener that consumes only ACTION_MOVE events, letting downs, ups and taps reach the view
 * normally.
 */
package com.dalrinor.im2.utils.tools;

import android.view.MotionEvent;
import android.view.View;

class MoveTouchListener implements View.OnTouchListener {
    final EmojiPagerHelper owner;

    MoveTouchListener(EmojiPagerHelper owner) {
        this.owner = owner;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        return event.getAction() == MotionEvent.ACTION_MOVE;
    }
}
