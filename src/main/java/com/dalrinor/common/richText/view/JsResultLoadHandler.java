/*
 * Callback for the RE.setContentURL call; it ignores the returned value and hops from the bridge
 * thread to the main handler.
 */
package com.dalrinor.common.richText.view;

import com.dalrinor.common.richText.interfaces.RichTextJSResult;

class JsResultLoadHandler implements RichTextJSResult {

    final RichTextWebView webView;

    JsResultLoadHandler(RichTextWebView webView) {
        this.webView = webView;
    }

    @Override
    public void onTextJSResult(String result) {
        this.webView.handler.post(new LoadCompleteRunnable(this));
    }

}
