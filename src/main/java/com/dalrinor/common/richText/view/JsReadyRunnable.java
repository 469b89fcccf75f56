/*
 * Runs on the main thread after the page calls ready(). It loads any content already held, applies
 * the edit mode and then notifies jsListener.
 */
package com.dalrinor.common.richText.view;

import com.dalrinor.common.richText.interfaces.RichTextWebViewJsListener;

class JsReadyRunnable implements Runnable {
    final RichTextWebView webView;

    JsReadyRunnable(RichTextWebView webView) {
        this.webView = webView;
    }

    @Override
    public void run() {
        this.webView.loadContentFromFile();
        // Passes the view's own flag, so the inner equality check sends no JS and only setEnabled
        // takes effect.
        this.webView.setupWebViewEditable(webView.editable);
        RichTextWebViewJsListener listener = this.webView.jsListener;
        if (listener != null) {
            listener.onWebViewJsReady();
        }
    }
}
