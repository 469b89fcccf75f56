/*
 * Handles the title bar confirm item: with the static editListener set it asks the fragment for
 * its content through JavaScript, otherwise it just closes the activity.
 */
package com.dalrinor.common.richText.activity;

import android.view.View;

class ConfirmClickListener implements View.OnClickListener {

    ConfirmClickListener(RichTextActivity activity) {
        this.activity = activity;
    }

    final RichTextActivity activity;

    @Override
    public void onClick(View view) {
        if (RichTextActivity.editListener != null) {
            activity.richTextFragment.evaluateJs(new RichTextJsResultListener(this));
        } else {
            activity.finish();
        }
    }
}
