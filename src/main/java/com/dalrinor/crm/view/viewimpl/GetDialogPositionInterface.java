/*
 * Hands back one int position chosen in a dialog.
 */
package com.dalrinor.crm.view.viewimpl;

public interface GetDialogPositionInterface {
    void dialogPositionResult(int position);
}
