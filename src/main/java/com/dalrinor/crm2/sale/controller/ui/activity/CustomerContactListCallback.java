/*
 * Passes the loaded contacts to the detail fragment of CustomerInfoDetailActivity. Only when the
 * activity's fromDrp flag is set does it also call showContactList. Failures are left to the
 * inherited ResultCallBack handling.
 */
package com.dalrinor.crm2.sale.controller.ui.activity;

import com.dalrinor.crm2.sale.model.vo.ContactModel;
import com.dalrinor.crm2.sale.utils.callback.ResultCallBack;

import java.util.List;

class CustomerContactListCallback extends ResultCallBack<List<ContactModel>> {
    final CustomerInfoDetailActivity activity;

    CustomerContactListCallback(CustomerInfoDetailActivity activity){
        this.activity = activity;
    }

    @Override
    public void onSuccess(List<ContactModel> contactModels) {
        activity.detailFragment.setContacts(contactModels);
        if (activity.fromDrp) {
            activity.detailFragment.showContactList();
        }
    }
}
