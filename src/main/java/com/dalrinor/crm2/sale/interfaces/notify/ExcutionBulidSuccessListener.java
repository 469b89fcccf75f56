/*
 * Observer contract for an execution build success; the constant's value equals the method name.
 */
package com.dalrinor.crm2.sale.interfaces.notify;

public interface ExcutionBulidSuccessListener {
    String ONEXCUTIONBUILDSUCCESS = "onExcutionBuildSuccess";

    void onExcutionBuildSuccess();
}
