/*
 * Observer contract for a customer-group relation set success; the constant equals the method
 * name.
 */
package com.dalrinor.crm2.sale.interfaces.notify;

public interface CustomerGroupRelationSetListener {
    String ON_CG_RELATION_SET_SUCCESS = "onCGRelationSetSuccess";

    void onCGRelationSetSuccess();
}
