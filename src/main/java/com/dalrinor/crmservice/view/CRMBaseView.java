/*
 * Extends the presenter-holding view with loading-dialog show and hide.
 */
package com.dalrinor.crmservice.view;

public interface CRMBaseView<T> extends BaseView<T> {
    void showDialog();

    void hideDialog();
}
