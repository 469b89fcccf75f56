package com.dalrinor.im2.controller.fragment;

import android.view.View;

import com.dalrinor.core.model.database.callback.DMListener;
import com.dalrinor.foundation.utils.ToastUtils;
import com.dalrinor.im2.controller.adapter.CollectMessageAdapter;
import com.dalrinor.im2.model.bean.CollectMessage;

import java.util.List;

/**
 * Handles one collection query; type is the page position and is handed to the adapter unchanged.
 */
class CollectListCallback implements DMListener<List<CollectMessage>> {
    final InformationFragment fragment;
    final int type;

    CollectListCallback(InformationFragment fragment, int type) {
        this.fragment = fragment;
        this.type = type;
    }

    @Override
    public void onFinish(List<CollectMessage> collectMessageList) {
        fragment.dismissLoading();
        // A null or empty result only shows the empty view; any earlier adapter stays attached to
        // the list.
        if (collectMessageList == null || collectMessageList.isEmpty()) {
            fragment.emptyView.setVisibility(View.VISIBLE);
        } else {
            fragment.adapter = new CollectMessageAdapter(fragment.getActivity(), type, collectMessageList);
            fragment.listView.setAdapter(fragment.adapter);
            fragment.emptyView.setVisibility(View.GONE);
        }
    }

    @Override
    public void onError(String errorReason) {
        // On error the list and the empty view are left as they were.
        fragment.dismissLoading();
        ToastUtils.showToast(errorReason);
    }
}
