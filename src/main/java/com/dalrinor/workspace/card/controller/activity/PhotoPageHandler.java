/*
 * Turns each message into a page change of the top photo pager, using msg.what as the page index;
 * for example, what 2 shows the third page.
 */
package com.dalrinor.workspace.card.controller.activity;

import android.os.Handler;
import android.os.Message;

class PhotoPageHandler extends Handler {
    final CardMyProductMainActivity activity;

    PhotoPageHandler(CardMyProductMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        activity.topPhotoPage.setCurrentItem(msg.what);
        super.handleMessage(msg);
    }
}
