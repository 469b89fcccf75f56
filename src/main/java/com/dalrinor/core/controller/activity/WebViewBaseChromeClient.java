/*
 * Relays WebView events to the owning activity: JavaScript alerts, load progress, page titles and
 * file chooser requests, with all state such as the pending file callback and image limit kept on
 * the activity.
 */
package com.dalrinor.core.controller.activity;

import android.net.Uri;
import android.text.TextUtils;
import android.webkit.JsResult;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

class WebViewBaseChromeClient extends WebChromeClient {

    final WebViewBaseActivity activity;

    WebViewBaseChromeClient(WebViewBaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
        activity.jsAlterResult(message);
        // Confirming at once lets the page's script continue, and returning true stops WebView
        // from showing its own dialog.
        result.confirm();
        return true;
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        activity.onProgressChanged(newProgress);
        // The loading indicator is driven only when the activity asks for it; progress 100 hides
        // it and any lower value shows it.
        if (activity.needShowUrlLoading()) {
            if (newProgress == 100) {
                activity.dismissLoading();
            } else {
                activity.showLoading();
            }
        }
        super.onProgressChanged(view, newProgress);

    }

    @Override
    public void onReceivedTitle(WebView view, String title) {
        // A title already set on the activity wins; the page title is used only when the activity
        // has none.
        if (TextUtils.isEmpty(activity.mActivityTitle) && !TextUtils.isEmpty(title)) {
            activity.setTitle(title);
        } else {
            activity.setTitle(activity.mActivityTitle);
        }
        super.onReceivedTitle(view, title);
    }

    @Override
    public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams){
        activity.mValueCallback=filePathCallback;
        // Clamps the limit to at least 1, e.g. 0 or a negative value becomes 1.
        activity.selectImgMax = activity.selectImgMax > 1 ? activity.selectImgMax : 1;
        activity.goToPhotos(activity.selectImgMax);
        return true;
    }



}
