/*
 * Handles the permission result for adding a created contact to the device contacts. If permission
 * is granted, the three stored texts go to the add-contact helper, with the third parsed into a
 * list first. In both cases the dialog is dismissed and the activity finished.
 */
package com.dalrinor.crm2.sale.controller.ui.activity;

import com.flyco.dialog.widget.NormalDialog;
import com.dalrinor.foundation.controller.activity.BasicActivity;
import com.dalrinor.utils.CommonUtils;

class ContactCreatePermissionListener implements BasicActivity.OnPermissionResult {
    final ContactCreateActivity activity;
    final String firstText;
    final String secondText;
    final String thirdText;
    final NormalDialog dialog;

    ContactCreatePermissionListener(ContactCreateActivity activity, String firstText, String secondText, String thirdText, NormalDialog dialog) {
        this.activity = activity;
        this.firstText = firstText;
        this.secondText = secondText;
        this.thirdText = thirdText;
        this.dialog = dialog;
    }

    @Override
    public void permissionAllow() {
        CommonUtils.addContact(activity, firstText, secondText, CommonUtils.parseStringList(thirdText));
        dialog.dismiss();
        activity.finish();
    }

    @Override
    public void permissionForbid() {
        // A refused permission still closes the dialog and the screen; only the contact insert is
        // skipped.
        dialog.dismiss();
        activity.finish();
    }
}
