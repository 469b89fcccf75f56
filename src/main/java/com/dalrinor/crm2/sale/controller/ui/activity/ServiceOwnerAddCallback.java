/*
 * Handles the server reply after a service owner is added to a customer. Success shows a
 * confirmation toast and reloads the customer screen's data. Failure runs the base handling and
 * then shows the tip.
 */
package com.dalrinor.crm2.sale.controller.ui.activity;

import com.dalrinor.crm2.sale.model.db.bean.DBSCustomer;
import com.dalrinor.crm2.sale.utils.callback.ResultCallBack;
import com.dalrinor.foundation.utils.ToastUtils;

class ServiceOwnerAddCallback extends ResultCallBack<DBSCustomer> {
    final OwnerAssignCheckListener assignListener;

    ServiceOwnerAddCallback(final OwnerAssignCheckListener l) { assignListener = l; }

    @Override
    public void onSuccess(DBSCustomer dbsCustomer) {
        ToastUtils.showToast("客服负责人添加成功");
        // The screen is reached through the assign listener and its presenter, since this callback
        // holds no direct reference to it.
        assignListener.presenter.activity.loadData();
    }

    @Override
    public void onFail(String tip) {
        super.onFail(tip);
        ToastUtils.showToast(tip);
    }
}
