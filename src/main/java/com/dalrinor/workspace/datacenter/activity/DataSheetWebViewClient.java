/*
 * Tracks the load state of the data sheet page for its activity. When loading finishes, it marks
 * the page loaded and runs the queued JavaScript calls. On a load error, it hides the web view and
 * shows the network error layout.
 */
package com.dalrinor.workspace.datacenter.activity;

import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.dalrinor.R;

class DataSheetWebViewClient extends WebViewClient {
    final DataSheetActivity activity;

    DataSheetWebViewClient(DataSheetActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        activity.pageLoaded = true;
        //执行网页加载后等待调用的JS代码
        for(DataSheetActivity.JsCallBack js  :activity.pendingJs){
            js.execute();
        }
        // Clearing the queue stops those scripts from running again on a later page finish.
        activity.pendingJs.clear();
    }

    @Override
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        super.onReceivedError(view, errorCode, description, failingUrl);
        activity.findViewById(R.id.ll_net_error).setVisibility(View.VISIBLE);
        view.setVisibility(View.GONE);
    }
}
