/*
 * Customer manager view whose inherited initData takes stored customers, plus callbacks for sifted
 * sales and service customer lists.
 */
package com.dalrinor.crm.view.viewimpl;

import com.dalrinor.crm.bean.Customer;
import com.dalrinor.crm.db.bean.DBCRMCustomer;

import java.util.List;

public interface CustomerManagerViewInterface extends ViewDataInterface<List<DBCRMCustomer>> {

    void loadCustomerBySift(List<Customer> customers);
    void loadServiceCustomerBySift(List<Customer> customers);
}
