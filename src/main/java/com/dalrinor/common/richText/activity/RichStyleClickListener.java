/*
 * Font button handler; iv_rich_style hides the keyboard and shows the style panel after a short
 * delay.
 */
package com.dalrinor.common.richText.activity;

import android.view.View;

class RichStyleClickListener implements View.OnClickListener {

    RichStyleClickListener(RichTextActivity activity) {
        this.activity = activity;
    }

    final RichTextActivity activity;

    @Override
    public void onClick(View view) {
        activity.iv_rich_style();
    }
}
