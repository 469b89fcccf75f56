package com.dalrinor.workspace.card.controller.activity;

import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.webkit.WebView;

import com.dalrinor.R;
import com.dalrinor.core.controller.activity.WebViewBaseActivity;
import com.dalrinor.core.model.http.HttpManager;
import com.dalrinor.foundation.controller.activity.BasicBarActivity;
import com.dalrinor.utils.AppConstants;
import com.dalrinor.utils.CommonUtils;

import java.util.HashMap;

/**
 * 描述： 名片统计
 */

public class CardDataWebViewActivity extends WebViewBaseActivity {

    private WebView webView;
    private String startHost;

    /**
     * A URL on the start page's host is loaded with the app headers built below; any other host
     * gets a plain request.
     */
    @Override
    protected Boolean urlLoading(String url) {

        if (startHost != null && startHost.equalsIgnoreCase(Uri.parse(url).getHost())) {
            webView.loadUrl(url, buildHeaders());
        } else {
            webView.loadUrl(url);
        }
        return true;
    }

    @NonNull
    private HashMap<String, String> buildHeaders() {
        // A new map is built on every load, so the current authorization value is read each time.
        HashMap<String, String> headers = new HashMap<String, String>();

        headers.put("sz-platform", "android");
        headers.put("sz-authorization", "dalrinor " + HttpManager.getAuthorization());
        headers.put("sz-version", HttpManager.getHttpVersion());
        headers.put("source", AppConstants.CLIENT_TYPE);
        return headers;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_feedback);
        String title = getIntent().getStringExtra(BasicBarActivity.sIntentTitleKey);
        // Falls back to "数据统计" when the title extra is missing or empty.
        setTitle(TextUtils.isEmpty(title) ? "数据统计" : title);
        webView = (WebView) findViewById(R.id.webView);
        webView.setDrawingCacheEnabled(true);
        webView.buildDrawingCache();
        webView.buildLayer();
        // The start URL comes from the current user's config. webView and startHost must be
        // assigned before this, because urlLoading uses them.
        String url = CommonUtils.getCurrentUser().getOther_config().getData_url_card_data();
        startHost = url == null ? null : Uri.parse(url).getHost();
        initWebView(webView, findViewById(R.id.ll_net_error), url);
    }

}
