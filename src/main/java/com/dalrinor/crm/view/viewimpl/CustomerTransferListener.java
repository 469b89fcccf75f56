/*
 * Single callback fired once a customer transfer has succeeded.
 */
package com.dalrinor.crm.view.viewimpl;

public interface CustomerTransferListener {

    void transferCustomerSuccess();
}
