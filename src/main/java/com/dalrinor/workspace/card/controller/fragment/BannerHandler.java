/*
 * Moves the fragment's banner pager to the page index carried in each message's what field, as
 * posted by the fragment's auto-scroll thread.
 */
package com.dalrinor.workspace.card.controller.fragment;

import android.os.Handler;
import android.os.Message;

class BannerHandler extends Handler {

    final CardWebsiteFragment fragment;

    BannerHandler(CardWebsiteFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public void handleMessage(Message msg) {
        fragment.topPhotoPage.setCurrentItem(msg.what);
        super.handleMessage(msg);
    }
}
