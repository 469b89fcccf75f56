/*
 * Filter observer; each constant shares its name and its value with its paired method.
 */
package com.dalrinor.crm2.sale.interfaces.notify;

public interface FilterListener {
    String onFilterDataChange = "onFilterDataChange";
    String onCommonFilterDataChange = "onCommonFilterDataChange";

    void onFilterDataChange();

    void onCommonFilterDataChange();
}
