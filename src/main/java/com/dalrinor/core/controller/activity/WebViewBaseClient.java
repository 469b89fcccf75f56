/*
 * Routes WebView navigation through the owning activity: each link is first offered to
 * didUrlIntercept, then to urlLoading, and every finished page calls setupBackView. Both
 * shouldOverrideUrlLoading overloads share this logic, so the string form used by older platforms
 * and the request form from Lollipop on behave the same.
 */
package com.dalrinor.core.controller.activity;

import android.graphics.Bitmap;
import android.os.Build;
import android.support.annotation.RequiresApi;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

class WebViewBaseClient extends WebViewClient {


    final WebViewBaseActivity activity;

    WebViewBaseClient(WebViewBaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        activity.setupBackView();
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        super.onPageStarted(view, url, favicon);

    }


    @Override
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        super.onReceivedError(view, errorCode, description, failingUrl);

    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    @Override
    public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
        // Returning true means WebView does not load the URL itself; otherwise urlLoading's result
        // decides.
        if (activity.didUrlIntercept(request.getUrl().toString())){
            return true;
        }
        return activity.urlLoading(request.getUrl().toString());
    }


    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        if (activity.didUrlIntercept(url)){
            return true;
        }
        return activity.urlLoading(url);
    }
}
