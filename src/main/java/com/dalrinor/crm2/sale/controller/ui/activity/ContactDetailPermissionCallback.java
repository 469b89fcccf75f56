/*
 * Runs once the contacts permission is decided. If it is allowed, the current contact is added to
 * the device address book with its name, its mobile numbers and the linked customer name. If it is
 * refused, nothing happens.
 */
package com.dalrinor.crm2.sale.controller.ui.activity;

import com.dalrinor.crm2.sale.model.vo.ContactWithCustomerModel;
import com.dalrinor.foundation.controller.activity.BasicActivity;
import com.dalrinor.utils.CommonUtils;

/**
 * 通讯录权限回调
 */
class ContactDetailPermissionCallback implements BasicActivity.OnPermissionResult {
    final ContactDetailActivity activity;

    ContactDetailPermissionCallback(ContactDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void permissionAllow() {
        ContactWithCustomerModel contactWithCustomer = activity.contactWithCustomer;
        // A null contactWithCustomer gives an empty customer name instead of failing.
        CommonUtils.addContact(activity, contactWithCustomer == null ? "" : contactWithCustomer.customerName, activity.contact.getName(), CommonUtils.parseStringList(activity.contact.getMobile()));
    }

    @Override
    public void permissionForbid() {

    }


}
