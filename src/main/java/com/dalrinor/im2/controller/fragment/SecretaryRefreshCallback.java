/*
 * Handles the refresh request for SecretaryFragment: non-empty data is appended from sinceId and
 * loading ends, while an empty answer falls through to fragment.loadMoreData with the same
 * sinceId, so loading is not dismissed here in that case. The load-more footer is closed first
 * whenever load-more is enabled.
 */
package com.dalrinor.im2.controller.fragment;

import com.dalrinor.core.model.database.callback.DMListener;
import com.dalrinor.core.model.database.callback.DatabaseCallbackUtils;

import java.util.List;

class SecretaryRefreshCallback implements DMListener<List> {
    final SecretaryFragment fragment;
    final long sinceId;

    SecretaryRefreshCallback(SecretaryFragment fragment, long sinceId) {
        this.fragment = fragment;
        this.sinceId = sinceId;
    }

    @Override
    public void onFinish(List list) {
        if (fragment.ptrClassicFrameLayout.isLoadMoreEnable()) {
            fragment.ptrClassicFrameLayout.loadMoreComplete(true);
        }
        if (!list.isEmpty()) {
            fragment.appendData(sinceId, list);
            fragment.dismissLoading();
            fragment.updateEmptyView();
        } else {
            fragment.loadMoreData(sinceId);
        }
    }

    @Override
    public void onError(String errorMsg) {
        DatabaseCallbackUtils.notifyError(this, errorMsg);
    }
}
