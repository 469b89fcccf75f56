/*
 * Click handler bound to one text that reports all of the CloudEditText's return strings, that
 * text and its clickTag to the owner's clickListener.
 */
package com.dalrinor.view;

import android.view.View;

class ItemClickListener implements View.OnClickListener {
    final CloudEditText this$0;
    final String val$text;

    ItemClickListener(CloudEditText this$0, String str) {
        this.this$0 = this$0;
        this.val$text = str;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View arg0) {
        this.this$0.clickListener.cloudItemClick(this.this$0.getAllReturnStringList(), this.val$text, this.this$0.clickTag);
    }
}
