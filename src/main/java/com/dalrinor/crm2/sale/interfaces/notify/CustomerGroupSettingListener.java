/*
 * Observer contract for customer-group setting success; the constant's value is the method name.
 */
package com.dalrinor.crm2.sale.interfaces.notify;

public interface CustomerGroupSettingListener {
    String ON_CUSTOMER_GROUP_SETTING_SUCCESS = "onCustomerGroupSettingSuccess";

    void onCustomerGroupSettingSuccess();
}
