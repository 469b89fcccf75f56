/*
 * Fee change observer; the Type argument tells whether a fee was added, edited or deleted.
 */
package com.dalrinor.crm2.sale.interfaces.notify;

public interface FeeChangeListener {
    String ON_FEE_CHANGE = "onFeeChange";

    enum Type {
        Add, Edit, Delete
    }

    void onFeeChange(Type type);
}
