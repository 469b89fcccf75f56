/*
 * Web view callbacks: page load finished, JavaScript ready, and height changed.
 */
package com.dalrinor.common.richText.interfaces;

public interface RichTextWebViewJsListener {
    void onWebLoadDidFinish();
    void onWebViewJsReady();
    void onWebViewHeightChange();

}
