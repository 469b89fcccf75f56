/*
 * Database listener for the customer's follow-up list. Both success and error stop the fragment's
 * pull-to-refresh indicator, and the list is shown only when the fragment is in list style 2.
 */
package com.dalrinor.crm2.sale.controller.ui.fragment;

import com.dalrinor.core.model.database.callback.DMListener;
import com.dalrinor.core.model.database.callback.DatabaseCallbackUtils;
import com.dalrinor.crm2.sale.model.vo.FollowedModel;

import java.util.List;

/**
 * 获取列表回调
 */
class CustomerActiveFollowCallback implements DMListener<List<FollowedModel>> {

    final CustomerActiveFragment fragment;

    CustomerActiveFollowCallback(CustomerActiveFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onFinish(List<FollowedModel> result) {
        fragment.finishRefresh();
        // Results that arrive while another list style is active are dropped, although the refresh
        // indicator above has still been stopped.
        if (fragment.listStyle == 2){
            fragment.showActiveList(result);
        }
    }

    @Override
    public void onError(String error) {
        fragment.finishRefresh();
        DatabaseCallbackUtils.notifyError(this, error);
    }
}
