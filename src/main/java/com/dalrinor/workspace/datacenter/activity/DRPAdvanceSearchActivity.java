/*
 * Web view screen with tabs whose base URL key is "drp" and whose title ignores the title passed
 * in the intent.
 */
package com.dalrinor.workspace.datacenter.activity;

import com.dalrinor.core.controller.activity.WebViewWithTabBaseActivity;

public class DRPAdvanceSearchActivity extends WebViewWithTabBaseActivity {

    @Override
    public String getTabBaseUrl() {
        return "drp";
    }

    @Override
    protected boolean isUseIntentTitle() {
        return false;
    }
}
