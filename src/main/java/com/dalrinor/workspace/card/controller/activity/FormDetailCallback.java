/*
 * Receives the result of a form detail request for CardFormDetailActivity. On success it stores
 * the bean on the activity and redraws its views; on failure it only shows the message as a long
 * toast.
 */
package com.dalrinor.workspace.card.controller.activity;

import com.dalrinor.common.interfaces.HttpInterface;
import com.dalrinor.foundation.utils.ToastUtils;
import com.dalrinor.workspace.card.model.bean.FormDetailBean;

class FormDetailCallback implements HttpInterface<FormDetailBean> {
    final CardFormDetailActivity activity;

    FormDetailCallback(CardFormDetailActivity cardFormDetailActivity) {
        this.activity = cardFormDetailActivity;
    }

    @Override
    public void onFail(String message) {
        ToastUtils.showLongToast(message);
    }

    @Override
    public void onSuccess(FormDetailBean formDetailBean) {
        this.activity.detailBean = formDetailBean;
        this.activity.refreshViews();
    }
}
