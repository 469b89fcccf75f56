/*
 * Observer contract for cooperator-increment completion; the constant's value is the method name.
 */
package com.dalrinor.crm2.sale.interfaces.notify;

public interface CooperatorIncrementListener {
    String ON_COOPERATOR_INCREMENT_INCREMENT_COMPLETE = "onCooperatorIncrementIncrementComplete";

    void onCooperatorIncrementIncrementComplete();
}
