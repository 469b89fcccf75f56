/*
 * Bridges a paged order-list request to a DMListener. Success stores the response's identity as
 * the activity's cursorId and passes the list on. Failure shows a long toast and forwards the
 * message to onError.
 */
package com.dalrinor.workspace.card.controller.activity;

import com.dalrinor.common.bean.CommonListBean;
import com.dalrinor.common.interfaces.HttpInterface;
import com.dalrinor.core.model.database.callback.DMListener;
import com.dalrinor.foundation.utils.ToastUtils;
import com.dalrinor.workspace.card.model.bean.CardOrderListBean;

class CardOrderListLoadCallback implements HttpInterface<CommonListBean<CardOrderListBean>> {

    final CardOrderListActivity activity;
    final DMListener listener;

    CardOrderListLoadCallback(CardOrderListActivity activity, DMListener listener) {
        this.activity = activity;
        this.listener = listener;
    }


    @Override
    public void onSuccess(CommonListBean<CardOrderListBean> o) {
        // Set before onFinish so anything the listener triggers already sees the new cursor; on
        // failure cursorId keeps its old value.
        activity.cursorId = o.getIdentity();
        listener.onFinish(o.getList());
    }

    @Override
    public void onFail(String s) {
        ToastUtils.showLongToast(s);
        listener.onError(s);
    }
}
