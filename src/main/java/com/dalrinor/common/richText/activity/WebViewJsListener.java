/*
 * Reacts to the editor web view's page events: it hides the progress bar when the page finishes
 * loading and when the scripts are ready, and it ignores height changes.
 */
package com.dalrinor.common.richText.activity;

import android.view.View;

import com.dalrinor.common.richText.interfaces.RichTextWebViewJsListener;

class WebViewJsListener implements RichTextWebViewJsListener {

    WebViewJsListener(RichTextActivity activity) {
        this.activity = activity;
    }

    final RichTextActivity activity;

    @Override
    public void onWebViewHeightChange() {
    }

    @Override
    public void onWebLoadDidFinish() {
        activity.getFragment().progressBar.setVisibility(View.GONE);
    }

    @Override
    public void onWebViewJsReady() {
        // Once the scripts are ready it sends one toggleBold and opens the keyboard, so editing
        // starts with focus in the web view.
        activity.getFragment().progressBar.setVisibility(View.GONE);
        activity.richTextFragment.toggleBold();
        activity.showKeyboard();
    }
}
