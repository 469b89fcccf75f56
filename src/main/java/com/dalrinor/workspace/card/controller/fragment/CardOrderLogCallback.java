/*
 * Replaces the order log fragment's logList in full with each successful reply, with no paging,
 * and refreshes its adapter. A failure only shows the error as a toast.
 */
package com.dalrinor.workspace.card.controller.fragment;

import com.dalrinor.common.interfaces.HttpInterface;
import com.dalrinor.foundation.utils.ToastUtils;
import com.dalrinor.workspace.card.model.http.response.CardOrderLogResponse;

class CardOrderLogCallback implements HttpInterface<CardOrderLogResponse> {

    final CardOrderLogFragment fragment;

    CardOrderLogCallback(CardOrderLogFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(CardOrderLogResponse data) {
        // Cleared first so that a repeated load does not duplicate entries.
        fragment.logList.clear();
        fragment.logList.addAll(data.getList());
        fragment.adapter.notifyDataSetChanged();
    }

    @Override
    public void onFail(String error) {
        ToastUtils.showToast(error);
    }
}
