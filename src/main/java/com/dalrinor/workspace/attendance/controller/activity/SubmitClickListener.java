/*
 * Handles the title bar's submit item. Unless AppUtils2 reports a rapid repeat click, it builds
 * the relation list first and then uploads the photos and submits.
 */
package com.dalrinor.workspace.attendance.controller.activity;

import android.view.View;

import app.log.AppUtils2;

class SubmitClickListener implements View.OnClickListener {

    final OutsideWorkRelateActivity activity;

    SubmitClickListener(OutsideWorkRelateActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (!AppUtils2.isRapidClick()) {
            activity.buildRelationList();
            activity.uploadPicsAndSubmit();
        }
    }
}
