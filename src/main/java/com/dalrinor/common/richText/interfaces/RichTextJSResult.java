/*
 * Callback that evaluateJs passes to the web view's getContent to deliver a string.
 */
package com.dalrinor.common.richText.interfaces;

public interface RichTextJSResult {
    void onTextJSResult(String result);
}
