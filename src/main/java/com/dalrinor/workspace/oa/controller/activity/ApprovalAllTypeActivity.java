/*
 * Shows a web page titled with the application-type label, loaded from the approve-rule URL in the
 * logged-in user's other config. Each link is first offered to the menu navigation manager, and
 * only links it does not open fall back to the base web view handling.
 */
package com.dalrinor.workspace.oa.controller.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.webkit.WebView;

import butterknife.ButterKnife;

import com.dalrinor.R;
import com.dalrinor.core.controller.activity.WebViewBaseActivity;
import com.dalrinor.customstage.manager.MenuNavigationManager;
import com.dalrinor.user.UserManager;

public class ApprovalAllTypeActivity extends WebViewBaseActivity {

    public static void start(Context context) {
        context.startActivity(new Intent(context, ApprovalAllTypeActivity.class));
    }

    WebView webView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_approval_all_type);
        setTitle("申请类型");
        ButterKnife.bind(this);
        // ButterKnife.bind must run before this call because it is what assigns webView.
        initWebView(webView, null, UserManager.getInstance().getLoginUser().getOther_config().getRule_url_approve());
    }

    @Override
    protected Boolean urlLoading(String url) {
        // When the navigation manager opens the URL, true is returned and the base class is never
        // consulted.
        if (MenuNavigationManager.getInstance().openUrlWithParameters(this, "", url, null)) {
            return true;
        }
        return super.urlLoading(url);
    }
}
