/*
 * Applies the result of a business chance log request to the log fragment. The fetched logs go to
 * showLogs on success, and the failure message is toasted on failure.
 */
package com.dalrinor.crm2.sale.controller.ui.fragment;

import com.dalrinor.crm2.sale.model.bean.CustomerLogBean;
import com.dalrinor.crm2.sale.utils.callback.ResultCallBack;
import com.dalrinor.foundation.utils.ToastUtils;

import java.util.List;

class BizChanceLogCallback extends ResultCallBack<List<CustomerLogBean>> {
    final BizChanceDetailLogFragment logFragment;

    BizChanceLogCallback(BizChanceDetailLogFragment logFragment) {
        this.logFragment = logFragment;
    }

    @Override
    public void onFail(String text) {
        // The loading indicator is hidden on both outcomes. Both outcomes also end the
        // pull-to-refresh.
        logFragment.dismissLoading();
        logFragment.finishRefresh();
        // The base class's onFail runs before the toast, after the fragment's loading and refresh
        // state has already been cleared.
        super.onFail(text);
        ToastUtils.showToast(text);
    }

    @Override
    public void onSuccess(List<CustomerLogBean> args) {
        logFragment.dismissLoading();
        // The list is shown before the refresh ends, so the pull-to-refresh closes over the new
        // rows.
        logFragment.showLogs(args);
        logFragment.finishRefresh();
    }
}
