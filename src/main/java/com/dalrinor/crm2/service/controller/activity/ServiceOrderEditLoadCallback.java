/*
 * Fills the order edit form from a loaded order: a non-null order is stored and converted to a
 * field-value map, and the fragment is cleared before those defaults are applied.
 */
package com.dalrinor.crm2.service.controller.activity;

import com.dalrinor.crm2.sale.model.db.bean.DBOrder;
import com.dalrinor.crm2.sale.utils.callback.ResultCallBack;
import com.dalrinor.foundation.utils.ToastUtils;

/** 填充订单编辑页面数据 */
class ServiceOrderEditLoadCallback extends ResultCallBack<DBOrder> {

    final ServiceOrderEditActivity activity;

    ServiceOrderEditLoadCallback(ServiceOrderEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFail(String errorMessage) {
        super.onFail(errorMessage);
        ToastUtils.showToast(errorMessage);
    }

    @Override
    public void onSuccess(DBOrder data) {
        // A null order skips everything, leaving the form as it was.
        if (data != null) {
            activity.order = data;
            activity.formValues = activity.order.toFormFieldModelMap();
            activity.orderEditFragment.removeAllValues();
            activity.orderEditFragment.setupDefaultValues(activity.formValues);
        }
    }
}
