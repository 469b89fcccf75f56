/*
 * Posted by dataLoadCompleted so that jsListener.onWebLoadDidFinish runs on the main thread; with
 * no listener it does nothing.
 */
package com.dalrinor.common.richText.view;

import com.dalrinor.common.richText.interfaces.RichTextWebViewJsListener;

class LoadFinishRunnable implements Runnable {
    final RichTextWebView webView ;

    LoadFinishRunnable(RichTextWebView webView) {
        this.webView = webView;
    }

    @Override
    public void run() {
        RichTextWebViewJsListener listener = this.webView.jsListener;
        if (listener != null) {
            listener.onWebLoadDidFinish();
        }
    }
}
