/*
 * Picture button handler; pickImages checks storage permission before the image selector can open.
 */
package com.dalrinor.common.richText.activity;

import android.view.View;

class PicClickListener implements View.OnClickListener {

    PicClickListener(RichTextActivity activity) {
        this.activity = activity;
    }

    final RichTextActivity activity;

    @Override
    public void onClick(View view) {
        activity.pickImages();
    }
}
