/*
 * Receives the followed-list database result for a CustomerActiveFragment, always ending its
 * refresh and showing the list only while listStyle is 1.
 */
package com.dalrinor.crm2.sale.controller.ui.fragment;

import com.dalrinor.core.model.database.callback.DMListener;
import com.dalrinor.core.model.database.callback.DatabaseCallbackUtils;
import com.dalrinor.crm2.sale.model.vo.FollowedModel;

import java.util.List;

class FollowedListCallback implements DMListener<List<FollowedModel>> {
    final CustomerActiveFragment fragment;

    FollowedListCallback(CustomerActiveFragment fragment) {
        this.fragment = fragment;
    }


    @Override
    public void onFinish(List<FollowedModel> collection) {
        fragment.finishRefresh();

        // Results arriving for any other style are dropped once the refresh has ended.
        if (fragment.listStyle == 1) {
            fragment.showActiveList(collection);
        }
    }

    @Override
    public void onError(String message) {
        // Errors are forwarded after the fragment's refresh is finished.
        fragment.finishRefresh();
        DatabaseCallbackUtils.notifyError(this, message);
    }
}
