/*
 * Reports the outcome of a restore from RecycleDataDetailFragment, reaching the fragment through
 * the RecycleRestoreDialogListener that started it; both outcomes hide the loading indicator,
 * success closes the host activity and failure toasts the message received.
 */
package com.dalrinor.crm2.sale.controller.ui.fragment;

import com.dalrinor.crm2.sale.utils.callback.ResultCallBack;
import com.dalrinor.foundation.utils.ToastUtils;

class RestoreRecycleCallback extends ResultCallBack<String> {
    final RecycleRestoreDialogListener parent;

    RestoreRecycleCallback(RecycleRestoreDialogListener parent) {
        this.parent = parent;
    }

    @Override
    public void onSuccess(String s) {
        parent.fragment.dismissLoading();
        ToastUtils.showToast("恢复成功");
        if (parent.fragment.getActivity() != null) {
            parent.fragment.getActivity().finish();
        }
    }

    @Override
    public void onFail(String s) {
        parent.fragment.dismissLoading();
        ToastUtils.showToast(s);
    }
}
