/*
 * Finishes a save for the activity reached through BizChanceSaveClickListener. Both outcomes
 * dismiss loading. A failure shows the returned message and leaves the screen open. A success
 * shows a fixed message and finishes the activity.
 */
package com.dalrinor.crm2.sale.controller.ui.activity;

import com.dalrinor.crm2.sale.utils.callback.ResultCallBack;
import com.dalrinor.foundation.utils.ToastUtils;

class BizChanceSaveCallback extends ResultCallBack {
    final BizChanceSaveClickListener listener;

    BizChanceSaveCallback(BizChanceSaveClickListener listener){
        this.listener = listener;
    }

    @Override
    public void onFail(String s) {
        super.onFail(s);
        listener.activity.dismissLoading();
        ToastUtils.showToast(s);
    }

    @Override
    public void onSuccess(Object o) {
        this.listener.activity.dismissLoading();
        ToastUtils.showToast("商机修改成功");
        this.listener.activity.finish();
    }
}
