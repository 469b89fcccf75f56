/*
 * Handles the result of editing a contact's remark or phone. On success it shows a fixed toast and
 * notifies card user data listeners. It then writes the value that was sent into the activity's
 * bean and the matching text view.
 */
package com.dalrinor.workspace.card.controller.activity;

import com.dalrinor.common.interfaces.HttpInterface;
import com.dalrinor.foundation.utils.ToastUtils;
import com.dalrinor.workspace.card.model.CardManager;

class RemarkTelEditCallback implements HttpInterface<Object> {
    final RemarkTelSubmitListener listener;
    final String value;

    RemarkTelEditCallback(RemarkTelSubmitListener listener, String value) {
        this.listener = listener;
        this.value = value;
    }

    @Override
    public void onFail(String str) {
        ToastUtils.showToast(str);
    }

    @Override
    public void onSuccess(Object o) {
        ToastUtils.showToast("\u4fee\u6539\u6210\u529f");
        CardManager.getInstance().notifyWCUserDataChange();
        // The type comes from the submit listener: 1 updates the remark and 2 updates the phone.
        // Any other type changes neither field nor view.
        if (listener.type == 1) {
            listener.activity.wcBean.setRemark_name(value);
            // The view is set from the bean after the update, so both hold the same value.
            listener.activity.tvRemark.setText(listener.activity.wcBean.getRemark_name());
        } else if (listener.type == 2) {
            listener.activity.wcBean.setTel(value);
            listener.activity.tvMobile.setText(listener.activity.wcBean.getTel());
        }
    }
}
