/*
 * Click handler that bindRevokeButton attaches to revokeButton; it forwards each click to a
 * RichTextFragment call needing API level 19.
 */
package com.dalrinor.common.richText.activity;

import android.support.annotation.RequiresApi;
import android.view.View;

class RichTextActionClickListener implements View.OnClickListener {

    RichTextActionClickListener(RichTextActivity activity) {
        this.activity = activity;
    }

    final RichTextActivity activity;

    @RequiresApi(19)
    @Override
    public void onClick(View view) {
        activity.richTextFragment.redo();
    }
}
