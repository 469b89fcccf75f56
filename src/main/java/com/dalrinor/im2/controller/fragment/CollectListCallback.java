/*
 * Receives the collected-message list for one tab of InformationFragment, replaces the fragment's
 * adapter with a new CollectMessageAdapter built for that tab type, and toggles the fragment's
 * empty view. Both outcomes first dismiss the loading indicator that the fragment showed before
 * the request.
 */
package com.dalrinor.im2.controller.fragment;

import android.view.View;

import com.dalrinor.core.model.database.callback.DMListener;
import com.dalrinor.foundation.utils.ToastUtils;
import com.dalrinor.im2.controller.adapter.CollectMessageAdapter;
import com.dalrinor.im2.model.bean.CollectMessage;

import java.util.ArrayList;
import java.util.List;

class CollectListCallback implements DMListener<List<CollectMessage>> {
    final InformationFragment fragment;
    /**
     * Pager position of the tab, passed unchanged to the adapter; the fragment maps it to a
     * request type separately.
     */
    final int type;

    CollectListCallback(InformationFragment fragment, int type) {
        this.fragment = fragment;
        this.type = type;
    }

    @Override
    public void onFinish(List<CollectMessage> collectMessageList) {
        fragment.dismissLoading();
        // A null or empty result shows the empty view over an empty adapter.
        boolean empty = collectMessageList == null || collectMessageList.isEmpty();
        // A new adapter is built for each result, so InformationItemClickListener reads items from
        // the latest list.
        fragment.adapter = new CollectMessageAdapter(fragment.getActivity(), type,
                empty ? new ArrayList<CollectMessage>() : collectMessageList);
        fragment.listView.setAdapter(fragment.adapter);
        fragment.emptyView.setVisibility(empty ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onError(String errorReason) {
        fragment.dismissLoading();
        // On error the current adapter and empty view stay as they were; only a toast shows the
        // reason.
        ToastUtils.showToast(errorReason);
    }
}
