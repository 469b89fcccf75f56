/*
 * Called once the fragment has loaded the intent's initial content; it hides the fragment's
 * progress bar, as WebViewJsListener also does.
 */
package com.dalrinor.common.richText.activity;

import android.view.View;

import com.dalrinor.common.richText.interfaces.RichTextListener;

class LoadCompleteListener implements RichTextListener {

    LoadCompleteListener(RichTextActivity activity) {
        this.activity = activity;
    }

    final RichTextActivity activity;

    @Override
    public void onLoadComplete() {
        activity.getFragment().progressBar.setVisibility(View.GONE);
    }
}
