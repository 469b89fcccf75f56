/*
 * A tabbed web-view screen whose tab base URL is "sale" and which does not take its title from the
 * launching intent.
 */
package com.dalrinor.workspace.datacenter.activity;

import com.dalrinor.core.controller.activity.WebViewWithTabBaseActivity;

public class CRMSalesSearchActivity extends WebViewWithTabBaseActivity {


    @Override
    public String getTabBaseUrl() {
        return "sale";
    }

    @Override
    protected boolean isUseIntentTitle() {
        return false;
    }

}
