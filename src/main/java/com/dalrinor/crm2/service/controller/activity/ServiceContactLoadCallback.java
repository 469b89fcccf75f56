/*
 * Receives the contact for the detail screen, binds it, and then chains a second load of the
 * owning customer through ServiceCustomerDataManager, so the customer request starts only after a
 * non-null contact arrives.
 */
package com.dalrinor.crm2.service.controller.activity;

import com.dalrinor.crm2.sale.model.db.bean.DBSContact;
import com.dalrinor.crm2.sale.utils.callback.ResultCallBack;
import com.dalrinor.crm2.service.model.manager.ServiceCustomerDataManager;
import com.dalrinor.foundation.utils.ToastUtils;

/** 联系人数据获取回调 */
class ServiceContactLoadCallback extends ResultCallBack<DBSContact> {

    final ServiceContactDetailActivity activity;

    ServiceContactLoadCallback(ServiceContactDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(DBSContact dbsContact) {
        activity.dismissLoading();
        // A null contact stops here: the screen stays unbound and no customer fetch is made,
        // though the loading indicator is already gone.
        if (dbsContact == null) {
            ToastUtils.showToast("联系人数据为空");
            return;
        }
        activity.contact = dbsContact;
        activity.bindContact(activity.contact);
        /// 获取客户信息
        ServiceCustomerDataManager.getInstance().fetchCustomer(activity.customerId, new CustomerDmListener(this));
    }

    @Override
    public void onFail(String errorMessage) {
        super.onFail(errorMessage);
        activity.dismissLoading();
    }
}
