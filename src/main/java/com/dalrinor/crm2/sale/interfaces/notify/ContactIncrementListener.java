/*
 * Observer contract for contact-increment completion; the constant's value equals the method name.
 */
package com.dalrinor.crm2.sale.interfaces.notify;

public interface ContactIncrementListener {
    String ON_CONTACT_INCREMENT_COMPLETE = "onContactIncrementComplete";

    void onContactIncrementComplete();
}
