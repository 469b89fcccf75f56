/*
 * Handles the result of a StagingFragment menu increment request. Success does nothing. On
 * failure, and only while the fragment's data list is empty, it sets the empty view's retry target
 * to getMenuIncrement and refreshes its tips.
 */
package com.dalrinor.workspace;

import com.dalrinor.common.interfaces.HttpInterface;
import com.dalrinor.core.model.http.response.BasicIncrementResponse;
import com.dalrinor.customstage.model.db.bean.DBMenu;

class MenuIncrementCallback implements HttpInterface<BasicIncrementResponse<DBMenu>> {
    final StagingFragment fragment;

    MenuIncrementCallback(StagingFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(BasicIncrementResponse<DBMenu> dbMenuBasicIncrementResponse) {}

    @Override
    public void onFail(String msg) {
        if (fragment.dataList.size() == 0) {
            fragment.mEmptyView.setRetryListener(fragment, "getMenuIncrement");
            fragment.mEmptyView.updateTips();
        }
    }
}
