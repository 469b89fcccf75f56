/*
 * Observer contract for execution changes; the constant's value equals the method name.
 */
package com.dalrinor.crm2.sale.interfaces.notify;

public interface ExecutionChangeListener {
    String ON_EXECUTION_CHANGE_SUCCESS = "onExecutionChangeSuccess";

    void onExecutionChangeSuccess();
}
