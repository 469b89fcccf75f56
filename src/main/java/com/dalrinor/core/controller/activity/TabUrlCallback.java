/*
 * Receives the tab list from an HTTP request and rebuilds the activity's three parallel tab lists
 * from it, then opens the first tab or shows an error view.
 */
package com.dalrinor.core.controller.activity;

import com.dalrinor.R;
import com.dalrinor.common.interfaces.HttpInterface;
import com.dalrinor.webviewplugin.model.response.TabUrlResponseModel;

import java.util.List;

class TabUrlCallback implements HttpInterface<List<TabUrlResponseModel>> {


    final WebViewWithTabBaseActivity activity;

    TabUrlCallback(WebViewWithTabBaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(List<TabUrlResponseModel> list) {
        activity.dismissLoading();
        // All three lists are cleared together so a repeated load never appends to stale entries
        // and their indices stay aligned.
        activity.tabIconIds.clear();
        activity.tabNames.clear();
        activity.tabUrls.clear();

        if (list != null) {

            for (int x = 0; x < list.size(); x++) {
                // Icon ids are just positions counted from 1, e.g. three tabs give 1, 2 and 3.
                activity.tabIconIds.add(x + 1);
                activity.tabNames.add(list.get(x).getTitle());
                activity.tabUrls.add(list.get(x).getUrl());
            }
        }

        // A null or empty response both end in the else branch.
        if (activity.tabNames.size() > 0) {
            activity.setTitle(activity.tabNames.get(0));
            activity.showFragment(activity.tabNames.get(0), activity.tabUrls.get(0));
        } else {
            activity.emptyView.showMessage("无数据", R.drawable.data_fault);
        }
    }

    @Override
    public void onFail(String content) {
        activity.emptyView.showMessage(content, R.drawable.data_fault);
        activity.dismissLoading();
    }
}
