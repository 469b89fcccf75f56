/*
 * After a whitelist reset succeeds, shows a success toast, rewinds the fragment's paging state and
 * reloads the whitelist with the current keyword. A failure only shows the error toast.
 */
package com.dalrinor.crm2.service.controller.fragment;

import com.dalrinor.R;
import com.dalrinor.crm2.sale.utils.callback.ResultCallBack;
import com.dalrinor.foundation.utils.ToastUtils;

class WhiteListResetCallback extends ResultCallBack {
    final ServiceSearchDialogWhiteListFragment fragment;

    WhiteListResetCallback(ServiceSearchDialogWhiteListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onFail(String errorMsg) {
        ToastUtils.showToast(errorMsg);
    }

    @Override
    public void onSuccess(Object data) {
        ToastUtils.showToast(fragment.getText(R.string.text_execute_success));
        // Paging restarts at id 0, page 1 and 20 rows. A fresh millisecond timestamp replaces the
        // old identity before the reload.
        fragment.pageInfo.id = 0;
        fragment.pageInfo.page = 1;
        fragment.pageInfo.identity = System.currentTimeMillis();
        fragment.pageInfo.limit = 20;
        fragment.loadWhiteList(fragment.pageInfo, fragment.keyword);
    }
}
