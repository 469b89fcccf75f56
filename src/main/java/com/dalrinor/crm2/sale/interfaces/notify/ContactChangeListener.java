/*
 * Observer contract for contact changes; the constant's value equals the method name.
 */
package com.dalrinor.crm2.sale.interfaces.notify;

public interface ContactChangeListener {
    String ON_CONTACT_CHANGE_SUCCESS = "onContactChangeSuccess";

    void onContactChangeSuccess();
}
