/*
 * Handles the WCBean result for CardPermissionUserActivity: success opens the WC detail, failure
 * first shows the message, and in both cases loading is dismissed and the activity finishes.
 */
package com.dalrinor.workspace.card.controller.activity;

import com.dalrinor.common.interfaces.HttpInterface;
import com.dalrinor.foundation.utils.ToastUtils;
import com.dalrinor.workspace.card.model.bean.WCBean;

class PermissionUserCallback implements HttpInterface<WCBean> {
    final CardPermissionUserActivity activity;

    PermissionUserCallback(CardPermissionUserActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(WCBean wcBean) {
        activity.openWCDetail(wcBean);

        activity.dismissLoading();
        activity.finish();
    }

    @Override
    public void onFail(String s) {
        ToastUtils.showToast(s);
        activity.dismissLoading();
        activity.finish();
    }
}
