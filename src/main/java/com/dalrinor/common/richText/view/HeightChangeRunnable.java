/*
 * Posted to the main handler by RichTextWebView.resizeWithWidthHeight, so the height-change
 * callback reaches jsListener on the UI thread, and only if a listener is set when it runs.
 */
package com.dalrinor.common.richText.view;

import com.dalrinor.common.richText.interfaces.RichTextWebViewJsListener;

class HeightChangeRunnable implements Runnable {
    final RichTextWebView webView;

    HeightChangeRunnable(RichTextWebView webView) {
        this.webView = webView;
    }

    @Override
    public void run() {
        RichTextWebViewJsListener listener = this.webView.jsListener;
        if (listener != null) {
            listener.onWebViewHeightChange();
        }
    }
}
