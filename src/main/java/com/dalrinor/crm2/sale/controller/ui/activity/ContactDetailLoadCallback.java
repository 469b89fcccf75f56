/*
 * First step of loading contact details. On success it hides loading, stores and binds the
 * contact, then requests the owning customer with a ContactDetailCustomerCallback, which reads the
 * stored contact back from the activity.
 */
package com.dalrinor.crm2.sale.controller.ui.activity;

import com.dalrinor.crm2.sale.manager.dataManager.CustomerDataManager;
import com.dalrinor.crm2.sale.model.db.bean.DBContact;
import com.dalrinor.crm2.sale.utils.callback.ResultCallBack;
import com.dalrinor.foundation.utils.ToastUtils;

class ContactDetailLoadCallback extends ResultCallBack<DBContact> {
    final ContactDetailActivity activity;

    ContactDetailLoadCallback(ContactDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(DBContact dbContact) {
        activity.dismissLoading();
        if (dbContact != null) {
            // Must be stored before the customer request, because the follow-up callback binds
            // activity.contact rather than an argument of its own.
            activity.contact = dbContact;
            activity.bindContact(activity.contact);
            CustomerDataManager.getInstance().getCustomer(activity.customerId, new ContactDetailCustomerCallback(this));
        } else {
            // An empty result only shows a toast, and the customer is not requested.
            ToastUtils.showToast("联系人数据为空");
        }
    }
}
