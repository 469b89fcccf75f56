/*
 * Search view callbacks, one per result kind: lists of customers, service customers and contacts,
 * each passed as its stored DB bean.
 */
package com.dalrinor.crm.view.viewimpl;

import com.dalrinor.crm.db.bean.DBCRMContact;
import com.dalrinor.crm.db.bean.DBCRMCustomer;
import com.dalrinor.crm.db.bean.DBCRMServiceCustomer;

import java.util.List;

public interface CRMSearchViewInterface {
    void loadLocalCustomerData(List<DBCRMCustomer> list);
    void loadLocalServiceCustomerData(List<DBCRMServiceCustomer> list);
    void loadLocalContactData(List<DBCRMContact> list);
}
