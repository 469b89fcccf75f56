/*
 * Forwards each click on the view it is attached to straight to
 * ReleaseBoardCastActivity.sendBoardCast, with no debounce.
 */
package com.dalrinor.im2.controller.activity;

import android.view.View;

class ReleaseBoardCastClickListener implements  View.OnClickListener {

    final ReleaseBoardCastActivity activity;

    ReleaseBoardCastClickListener(ReleaseBoardCastActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.sendBoardCast();
    }
}
