/*
 * Keeps the loaded card styles on the edit fragment, selects child styles by the first style's id,
 * and then rebuilds the form view.
 */
package com.dalrinor.workspace.card.controller.fragment;

import com.dalrinor.common.interfaces.HttpInterface;
import com.dalrinor.workspace.card.model.http.response.CardStyleResponse;

import java.util.List;

/**
 * 加载名片样式列表回调
 */
class CardStyleListCallback implements HttpInterface<List<CardStyleResponse>> {

    final CardEditFragment fragment;

    CardStyleListCallback(CardEditFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(List<CardStyleResponse> data) {
        fragment.cardStyles = data;
        // Reads index 0, so the reply must hold at least one style.
        fragment.updateChildStyles(fragment.cardStyles.get(0).getId());
        fragment.reloadFormView();
    }

    @Override
    public void onFail(String error) {
    }
}
