/*
 * Takes the contact list delivered to a result callback, logs it at warning level and passes it to
 * the owning contact fragment for display; failures get only the base ResultCallBack handling.
 */
package com.dalrinor.crm2.service.controller.fragment;

import com.dalrinor.crm2.sale.model.vo.ContactModel;
import com.dalrinor.crm2.sale.utils.callback.ResultCallBack;

import java.util.List;

import app.log.LogUtil2;

class ContactListCallback extends ResultCallBack<List<ContactModel>> {
    final ServiceCustomerContactFragment contactFragment;

    ContactListCallback(ServiceCustomerContactFragment contactFragment) {
        this.contactFragment = contactFragment;
    }

    @Override
    public void onSuccess(List<ContactModel> answer) {
        LogUtil2.logWarning(" 本地数据库获取联系人详情 " + answer);
        contactFragment.showContacts(answer);
    }

}
