/*
 * Handles the end of the editor page load and taps on links inside the page. Once loading
 * finishes, scripts queued by runScript run in queue order and later scripts run at once. Each
 * tapped link is routed by its scheme to the editor.
 */
package com.dalrinor.view.richtext;

import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * WebViewClient of the RichTextEditor WebView
 */
class RichTextWebViewClient extends WebViewClient {
    final RichTextEditor editor;

    RichTextWebViewClient(RichTextEditor editor) {
        this.editor = editor;
    }

    @Override
    public void onPageFinished(WebView webView, String url) {
        for (RichTextListener listener: editor.pendingListeners) {
            listener.execute();
        }
        // The queue is emptied before pageLoaded flips, so no queued script runs a second time.
        editor.pendingListeners.clear();
        editor.pageLoaded = true;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView webView, String url) {
        String lowerUrl = url.toLowerCase();
        if (lowerUrl.indexOf("http://") >= 0 || lowerUrl.indexOf("https://") >= 0) {
            editor.openUrl(url);
        } else if (lowerUrl.indexOf("tel:") >= 0) {
            editor.dial(url);
        } else if (lowerUrl.indexOf("mailto:") >= 0) {
            editor.onMailto(url);
        }
        // Returning true stops the WebView from navigating itself, so URLs with other schemes are
        // simply dropped. Matching is by substring on the lower-cased URL, so "TEL:123" still
        // dials.
        return true;
    }
}
