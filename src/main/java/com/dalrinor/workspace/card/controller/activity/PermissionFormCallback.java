/*
 * Handles the form detail result for CardPermissionFormActivity: success opens the detail,
 * dismisses loading and closes the activity, while failure dismisses loading and shows the message
 * but leaves the activity open.
 */
package com.dalrinor.workspace.card.controller.activity;

import com.dalrinor.common.interfaces.HttpInterface;
import com.dalrinor.foundation.utils.ToastUtils;
import com.dalrinor.workspace.card.model.bean.FormDetailBean;

class PermissionFormCallback implements HttpInterface<FormDetailBean> {
    final CardPermissionFormActivity activity;

    PermissionFormCallback(CardPermissionFormActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(FormDetailBean formDetailBean) {
        activity.openFormDetail(formDetailBean);

        activity.dismissLoading();
        activity.finish();
    }

    @Override
    public void onFail(String s) {
        activity.dismissLoading();
        ToastUtils.showLongToast(s);
    }
}
