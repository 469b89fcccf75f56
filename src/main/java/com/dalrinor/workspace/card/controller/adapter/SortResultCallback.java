/*
 * Reports the result of a product reorder request: a failure message is shown as a toast, and
 * success is only written to the error log.
 */
package com.dalrinor.workspace.card.controller.adapter;

import com.dalrinor.common.interfaces.HttpInterface;
import com.dalrinor.foundation.utils.ToastUtils;

import app.log.LogUtil2;

// 重新排序结果回调
class SortResultCallback implements HttpInterface<Object> {
    final MyProductAdapter adapter;
 
    SortResultCallback(MyProductAdapter adapter) {
        this.adapter = adapter;
    }
 
    @Override
    public void onFail(String s) {
        ToastUtils.showToast(s);
    }
 
    @Override
    public void onSuccess(Object o) {
        LogUtil2.logError("排序成功");
    }
}
