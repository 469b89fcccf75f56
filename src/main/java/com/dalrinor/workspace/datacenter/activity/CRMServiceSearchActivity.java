/*
 * A tabbed web-view screen whose tab base URL is "service" and which ignores any title passed in
 * the launching intent.
 */
package com.dalrinor.workspace.datacenter.activity;

import com.dalrinor.core.controller.activity.WebViewWithTabBaseActivity;

public class CRMServiceSearchActivity extends WebViewWithTabBaseActivity {

    @Override
    public String getTabBaseUrl() {
        return "service";
    }

    @Override
    protected boolean isUseIntentTitle() {
        return false;
    }
}
