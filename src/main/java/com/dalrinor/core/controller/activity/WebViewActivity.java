/*
 * Shows a web page whose title and URL come from the Intent extras written by start, inside the
 * WebView that the base class configures. Every load goes through urlLoading, which adds platform,
 * authorization, version and client-type headers only when the target host matches the host of the
 * starting URL.
 */
package com.dalrinor.core.controller.activity;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.webkit.WebView;

import com.dalrinor.R;
import com.dalrinor.core.model.http.HttpManager;
import com.dalrinor.utils.AppConstants;

import java.util.HashMap;

public class WebViewActivity extends WebViewBaseActivity {
    private WebView contentWebView;
    /**
     * url 需要跳转的跳转地址
     * title 跳转页面的
     */

    public static void start(Context context, String title, String url) {
        Intent intent = new Intent(context, WebViewActivity.class);
        intent.putExtra("title", title);
        intent.putExtra("url", url);
        context.startActivity(intent);
    }


    /**
     * Built fresh for each load, so the authorization and version values come from HttpManager at
     * load time.
     */
    private HashMap<String, String> getExtraHeaders() {
        HashMap<String, String> extraHeaders = new HashMap<>();
        extraHeaders.put("sz-platform", "android");
        extraHeaders.put("sz-authorization", "dalrinor " + HttpManager.getAuthorization());
        extraHeaders.put("sz-version", HttpManager.getHttpVersion());
        extraHeaders.put("source", AppConstants.CLIENT_TYPE);
        return extraHeaders;
    }

    @Override
    protected void onCreate(Bundle savedInstance) {
        super.onCreate(savedInstance);
        setContentView(R.layout.activity_feedback);
        String title = getIntent().getStringExtra("title");
        if (!TextUtils.isEmpty(title)) {
            setTitle(title);
        }

        WebView contentWebView = (WebView) findViewById(R.id.webView);
        contentWebView.setDrawingCacheEnabled(true);
        contentWebView.buildDrawingCache();
        contentWebView.buildLayer();
        // Must be assigned before initWebView, because initWebView loads the first page through
        // urlLoading, and this override loads through this field.
        this.contentWebView = contentWebView;

        initWebView(contentWebView, findViewById(R.id.ll_net_error), getIntent().getStringExtra("url"));
    }

    @Override
    protected Boolean urlLoading(String url) {
        String startUrl = getIntent().getStringExtra("url");
        String startHost = startUrl == null ? null : Uri.parse(startUrl).getHost();
        // The host match ignores case, so a link to the same host in different letter case still
        // gets the headers; a null starting URL means no load gets them.
        if (startHost != null && startHost.equalsIgnoreCase(Uri.parse(url).getHost())) {
            contentWebView.loadUrl(url, getExtraHeaders());
        } else {
            contentWebView.loadUrl(url);
        }
        // Returns true whichever branch ran, unlike the base version, which returns false.
        return true;
    }
}
