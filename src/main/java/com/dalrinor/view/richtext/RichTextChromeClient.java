/*
 * Chrome client that stores its editor and overrides nothing, so WebView's default chrome handling
 * applies.
 */
package com.dalrinor.view.richtext;

import android.webkit.WebChromeClient;

/**
 * ChromeClient of the RichTextEditor WebView
 */
class RichTextChromeClient extends WebChromeClient {
    final RichTextEditor editor;

    RichTextChromeClient(RichTextEditor editor) {
        super();
        this.editor = editor;
    }
}
