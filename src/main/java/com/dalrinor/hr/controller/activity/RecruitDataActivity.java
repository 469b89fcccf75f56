/*
 * Shows recruitment statistics in a web view, loading the recruit data URL from the logged-in
 * user's other_config and passing in the layout's network-error view.
 */
package com.dalrinor.hr.controller.activity;

import android.os.Bundle;
import android.webkit.WebView;

import com.dalrinor.R;
import com.dalrinor.core.controller.activity.WebViewBaseActivity;
import com.dalrinor.user.UserManager;

public class RecruitDataActivity extends WebViewBaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_rule);
        setTitle("数据统计");

        initWebView((WebView) findViewById(R.id.webview), findViewById(R.id.ll_net_error), UserManager.getInstance().getLoginUser().getOther_config().getData_url_recruit());
    }

    /**
     * Adds nothing; every URL is handled by the base class.
     */
    @Override
    protected Boolean urlLoading(String url) {
        return super.urlLoading(url);
    }

}
