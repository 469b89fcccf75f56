/*
 * Hands each loaded image's path and content id to ImageLoadRunnable on the UI thread, because the
 * mail view is an Android view that may only be updated there.
 */
package com.dalrinor.mail.activity;

import com.dalrinor.mail.listener.AttachmentListenerAdapter;

class ImageLoaderCallback extends AttachmentListenerAdapter {

    final MailDetailActivity activity;

    ImageLoaderCallback(MailDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onImageLoader(String path, String cid) {
        activity.runOnUiThread(new ImageLoadRunnable(this, path, cid));
    }
}
