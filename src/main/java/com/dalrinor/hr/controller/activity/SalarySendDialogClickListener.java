/*
 * Opens the salary send action sheet. The first click creates it from the activity's menu items,
 * with the title hidden and the activity as item listener. Later clicks reuse the same dialog.
 */
package com.dalrinor.hr.controller.activity;

import android.view.View;

import com.flyco.dialog.widget.ActionSheetDialog;

class SalarySendDialogClickListener implements View.OnClickListener {
    final SalarySendActivity activity;
    SalarySendDialogClickListener(SalarySendActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onClick(View v) {
        if(activity.actionDialog == null){
            activity.actionDialog = new ActionSheetDialog(activity, activity.menuItems, null);
            activity.actionDialog.isTitleShow(false);
            activity.actionDialog.setOnOperItemClickL(activity);
        }
        activity.actionDialog.show();
    }
}
