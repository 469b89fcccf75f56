/*
 * Click handler that bindRedoButton attaches to reDoButton; it forwards each click to one
 * RichTextFragment call marked as needing API level 19.
 */
package com.dalrinor.common.richText.activity;

import android.support.annotation.RequiresApi;
import android.view.View;

class RedoClickListener implements View.OnClickListener {

    RedoClickListener(RichTextActivity activity) {
        this.activity = activity;
    }

    final RichTextActivity activity;

    @RequiresApi(19)
    @Override
    public void onClick(View view) {
        activity.richTextFragment.toggleOrderedList();
    }
}
