/*
 * Relays the result of a paged form-list request to a DMListener: a failure is toasted and passed
 * on as an error, and a success updates the activity's cursor and passes on the list.
 */
package com.dalrinor.workspace.card.controller.activity;

import com.dalrinor.common.interfaces.HttpInterface;
import com.dalrinor.core.model.database.callback.DMListener;
import com.dalrinor.foundation.utils.ToastUtils;
import com.dalrinor.workspace.card.model.bean.FormListBean;
import com.dalrinor.workspace.card.model.http.response.CardPageResponse;

class CardFormListCallback implements HttpInterface<CardPageResponse<FormListBean>> {

    final CardFormListActivity activity;
    final DMListener listener;

    CardFormListCallback(CardFormListActivity activity, DMListener listener) {
        this.activity = activity;
        this.listener = listener;
    }

    /**
     * The same error text is first shown to the user and then sent to the listener.
     */
    public void onFail(String error) {
        ToastUtils.toast(error);
        this.listener.onError(error);
    }

    public void onSuccess(CardPageResponse<FormListBean> response) {
        // The identity is stored on the activity as its cursor before the list is handed on.
        activity.cursorId = response.getIdentity();
        // Only the list reaches the listener; the identity is available only through
        // activity.cursorId.
        this.listener.onFinish(response.getList());
    }
}
