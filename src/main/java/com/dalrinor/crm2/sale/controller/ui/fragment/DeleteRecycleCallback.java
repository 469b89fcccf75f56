/*
 * Reports the outcome of a delete from RecycleDataDetailFragment, reaching the fragment through
 * the RecycleDeleteDialogListener that started it; both outcomes hide the loading indicator, and
 * only success closes the host activity.
 */
package com.dalrinor.crm2.sale.controller.ui.fragment;

import com.dalrinor.crm2.sale.utils.callback.ResultCallBack;
import com.dalrinor.foundation.utils.ToastUtils;

class DeleteRecycleCallback extends ResultCallBack<String> {
    final RecycleDeleteDialogListener parent;

    DeleteRecycleCallback(RecycleDeleteDialogListener parent) {
        this.parent = parent;
    }

    @Override
    public void onSuccess(String s) {
        parent.fragment.dismissLoading();
        ToastUtils.showToast("删除成功");
        // Skipped when the fragment is no longer attached to an activity.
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
