/*
 * Receives the result of a remind delete started by RemindListAdapter: both outcomes hide the
 * loading indicator and show a toast, carrying the error text on failure or a success notice. The
 * adapter's context must be a BasicActivity, or the cast throws ClassCastException.
 */
package com.dalrinor.remind.controller.adapter;

import com.dalrinor.common.interfaces.HttpInterface;
import com.dalrinor.foundation.controller.activity.BasicActivity;
import com.dalrinor.foundation.utils.ToastUtils;

class RemindDeleteCallback implements HttpInterface {

    final RemindListAdapter adapter;

    RemindDeleteCallback(RemindListAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onFail(String errorMsg) {
        ((BasicActivity) adapter.mContext).dismissLoading();
        ToastUtils.showToast(errorMsg);
    }

    @Override
    public void onSuccess(Object data) {
        ((BasicActivity) adapter.mContext).dismissLoading();
        ToastUtils.showToast("删除成功");
    }
}
