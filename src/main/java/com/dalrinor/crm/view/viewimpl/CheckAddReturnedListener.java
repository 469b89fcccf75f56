/*
 * Check callbacks: allowed, refused with a message, plus progress toggles.
 */
package com.dalrinor.crm.view.viewimpl;

public interface CheckAddReturnedListener {

    void isAllow();

    void isNotAllow(String message);

    void showProgress();
    void hideProgress();
}
