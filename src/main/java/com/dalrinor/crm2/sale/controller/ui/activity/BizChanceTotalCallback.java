/*
 * Passes the totals returned for a business opportunity to BizChanceDetailActivity.showTabCounts.
 */
package com.dalrinor.crm2.sale.controller.ui.activity;

import com.dalrinor.crm2.sale.model.bean.BizChanceTotalBean;
import com.dalrinor.crm2.sale.utils.callback.ResultCallBack;
import com.dalrinor.foundation.utils.ToastUtils;

class BizChanceTotalCallback extends ResultCallBack<BizChanceTotalBean> {
    final BizChanceDetailActivity activity;

    BizChanceTotalCallback(BizChanceDetailActivity bizChanceDetailActivity) {
        this.activity = bizChanceDetailActivity;
    }

    @Override
    public void onSuccess(BizChanceTotalBean response) {
        this.activity.showTabCounts(response);
    }

    /**
     * Unlike the detail callback, failure does not touch the loading indicator; it runs the base
     * handling and shows the message.
     */
    @Override
    public void onFail(String message) {
        super.onFail(message);
        ToastUtils.showToast(message);
    }
}
