/*
 * Click handler tied to one CustomRemindDialog: each click dismisses the dialog instance passed in
 * at construction, so each dialog needs its own listener.
 */
package com.dalrinor.workspace.third.kittys.controller;

import android.view.View;

import com.dalrinor.view.CustomRemindDialog;

class DismissDialogClickListener implements View.OnClickListener {


    final KittySearchListActivity activity;

    final CustomRemindDialog dialog;

    DismissDialogClickListener(KittySearchListActivity activity, CustomRemindDialog dialog) {

        this.activity = activity;

        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {

        dialog.dismiss();
    }


}
