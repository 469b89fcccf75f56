/*
 * Posted by iv_rich_style with a 250 ms delay; it shows the style panel once the keyboard has been
 * asked to hide.
 */
package com.dalrinor.common.richText.activity;

import android.view.View;

class ShowToolPoolRunnable implements Runnable {

    ShowToolPoolRunnable(RichTextActivity activity) {
        this.activity = activity;
    }

    final RichTextActivity activity;

    @Override
    public void run() {
        activity.ll_rich_text_tool_pool.setVisibility(View.VISIBLE);
    }
}
