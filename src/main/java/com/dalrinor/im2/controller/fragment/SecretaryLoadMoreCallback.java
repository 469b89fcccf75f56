/*
 * Handles one page of older secretary data for SecretaryFragment: a non-empty list goes to
 * appendData with the sinceId it was requested from, and an empty list ends the load-more footer
 * and marks no more data. In either case the empty view is updated and loading is dismissed
 * afterwards.
 */
package com.dalrinor.im2.controller.fragment;

import app.log.util.LogUtil;

import com.dalrinor.core.model.database.callback.DMListener;
import com.dalrinor.core.model.database.callback.DatabaseCallbackUtils;

import java.util.List;

class SecretaryLoadMoreCallback implements DMListener<List> {
    final SecretaryFragment fragment;
    final long sinceId;

    SecretaryLoadMoreCallback(SecretaryFragment fragment, long sinceId) {
        this.fragment = fragment;
        this.sinceId = sinceId;
    }

    @Override
    public void onFinish(List list) {
        if (!list.isEmpty()) {
            fragment.appendData(sinceId, list);
        } else {
            LogUtil.logWarning("没有更多了.....");
            // Skipped while load-more is disabled, so the footer is touched only when it is
            // enabled.
            if (fragment.ptrClassicFrameLayout.isLoadMoreEnable()) {
                fragment.ptrClassicFrameLayout.loadMoreComplete(true);
                fragment.ptrClassicFrameLayout.setNoMoreData();
            }
        }
        fragment.updateEmptyView();
        fragment.dismissLoading();
    }

    @Override
    public void onError(String errorMsg) {
        // Errors are passed to DatabaseCallbackUtils.notifyError together with this listener.
        DatabaseCallbackUtils.notifyError(this, errorMsg);
    }
}
