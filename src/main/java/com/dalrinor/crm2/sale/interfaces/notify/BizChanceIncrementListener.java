/*
 * Observer contract for business-chance increments; the constant's value is the method name.
 */
package com.dalrinor.crm2.sale.interfaces.notify;

public interface BizChanceIncrementListener {
    String BIZ_CHANCE_INCREMENT_LISTENER = "onBizChanceIncrementSuccess";

    void onBizChanceIncrementSuccess();
}
