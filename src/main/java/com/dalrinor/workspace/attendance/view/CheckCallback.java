/*
 * Receives the outcome of the check report posted by GPSCheckDialog.submitCheck; neither the
 * success path nor the failure path changes the dialog or its state.
 */
package com.dalrinor.workspace.attendance.view;

import com.dalrinor.common.interfaces.HttpInterface;

class CheckCallback implements HttpInterface<Object> {
    final GPSCheckDialog dialog;

    CheckCallback(GPSCheckDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onSuccess(Object obj) {

    }

    @Override
    public void onFail(String msg) {

    }
}
