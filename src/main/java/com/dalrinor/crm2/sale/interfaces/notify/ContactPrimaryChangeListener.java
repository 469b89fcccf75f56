/*
 * Observer contract for a primary-contact change; the constant's value equals the method name.
 */
package com.dalrinor.crm2.sale.interfaces.notify;

public interface ContactPrimaryChangeListener {
    String ON_CONTACT_PRIMARY_CHANGE = "onContactPrimaryChange";

    void onContactPrimaryChange();
}
