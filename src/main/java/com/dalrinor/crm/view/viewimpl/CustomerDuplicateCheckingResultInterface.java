/*
 * Receives the list of customers that a duplicate check matched.
 */
package com.dalrinor.crm.view.viewimpl;

import com.dalrinor.crm.bean.DuplicateCheckingCustomer;

import java.util.List;

public interface CustomerDuplicateCheckingResultInterface {

    void customerDuplicateCheckingResult(List<DuplicateCheckingCustomer> list);
}
