/*
 * Observer contract for a business-chance success event; the constant equals the method name.
 */
package com.dalrinor.crm2.sale.interfaces.notify;

public interface BizChanceChanceSuccessListener {
    String ON_BIZ_CHANCE_CHANCE_SUCCESS = "onBizChanceChanceSuccess";

    void onBizChanceChanceSuccess();
}
