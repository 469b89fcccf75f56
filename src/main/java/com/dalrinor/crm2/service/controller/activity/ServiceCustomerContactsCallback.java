/*
 * Passes a customer's loaded contact list straight to the detail fragment of the customer detail
 * screen; failures fall back to ResultCallBack's own onFail, since it is not overridden here.
 */
package com.dalrinor.crm2.service.controller.activity;

import com.dalrinor.crm2.sale.model.vo.ContactModel;
import com.dalrinor.crm2.sale.utils.callback.ResultCallBack;

import java.util.List;

class ServiceCustomerContactsCallback extends ResultCallBack<List<ContactModel>> {

    final ServiceCustomerInfoDetailActivity activity;

    ServiceCustomerContactsCallback(ServiceCustomerInfoDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(List<ContactModel> contactModels){
        activity.detailFragment.setContacts(contactModels);
    }
}
