/*
 * Delivers a customer's clone log entries as one list.
 */
package com.dalrinor.crm.view.viewimpl;

import com.dalrinor.crm.bean.CustomerCloneLog;

import java.util.List;

public interface CustomerCloneLogListener {
    void LogResult(List<CustomerCloneLog> logs);
}
