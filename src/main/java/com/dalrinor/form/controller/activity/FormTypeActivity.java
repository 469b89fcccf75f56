/*
 * A form activity that shows a FormTypeFragment and, when a subclass makes needApprovalDialog
 * return true, builds an approval text dialog in onCreate. The dialog takes its title from
 * setApproveTitle, and its buttons route to the onDialogConfirm and onDialogCancel hooks, which do
 * nothing here.
 */
package com.dalrinor.form.controller.activity;

import android.os.Bundle;

import com.dalrinor.form.controller.fragment.FormFragment;
import com.dalrinor.form.controller.fragment.FormTypeFragment;
import com.dalrinor.view.TextAlterDialog;

public class FormTypeActivity extends FormActivity {

    /**
     * Stays null unless needApprovalDialog returned true during onCreate.
     */
    public TextAlterDialog approvalDialog;

    protected TextAlterDialog createApprovalDialog() {
        approvalDialog = new TextAlterDialog(this);
        approvalDialog.setTitle(setApproveTitle());
        approvalDialog.setMode(1);
        approvalDialog.setCallBack(new TextAlterDialog.onDialogCallBack() {
            @Override
            public void onCallBack(String value) {
                // Confirm dismisses the dialog before its hook runs; the cancel path below calls
                // its hook without dismissing.
                approvalDialog.dismiss();
                onDialogConfirm(value);
            }

            @Override
            public void onCancelBack(String value) {
                onDialogCancel(value);
            }
        });
        return approvalDialog;
    }

    protected void onDialogConfirm(String value) {

    }

    protected void onDialogCancel(String value) {

    }

    protected String setApproveTitle() {
        return "";
    }

    protected boolean needApprovalDialog() {
        return false;
    }

    @Override
    protected FormFragment createFormFragment() {
        return new FormTypeFragment();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (needApprovalDialog()) {
            createApprovalDialog();
        }
    }

}
