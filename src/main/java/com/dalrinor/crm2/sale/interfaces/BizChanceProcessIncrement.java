/*
 * Callback for a process-increment success; the constant's value equals the method name exactly.
 */
package com.dalrinor.crm2.sale.interfaces;

public interface BizChanceProcessIncrement {
    String ON_PROCESS_INCREMENT_SUCCESS = "OnProcessIncrementSuccess";

    void OnProcessIncrementSuccess();
}
