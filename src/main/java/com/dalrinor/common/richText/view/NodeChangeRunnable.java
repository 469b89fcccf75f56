/*
 * Turns the editor's JSON node-state string into a TinyEditorNodeState and passes it to
 * stateChangeListener on the main thread. nodeChange posts this only if that listener was set at
 * call time.
 */
package com.dalrinor.common.richText.view;

import com.dalrinor.common.richText.model.TinyEditorNodeState;
import com.dalrinor.core.utils.JSONUtils;

class NodeChangeRunnable implements Runnable {
    final RichTextWebView webView;
    final String jsonNodeState ;

    NodeChangeRunnable(RichTextWebView webView, String jsonNodeState) {
        this.webView = webView;
        this.jsonNodeState = jsonNodeState;
    }
    @Override
    public void run() {
        TinyEditorNodeState nodeState = JSONUtils.fromJson(jsonNodeState, TinyEditorNodeState.class);
        this.webView.stateChangeListener.onChangeStateTo(nodeState);
    }
}
