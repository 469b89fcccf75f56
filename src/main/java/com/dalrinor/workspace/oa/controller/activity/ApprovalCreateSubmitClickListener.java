/*
 * Handles the submit button on the create screen. Only when the form fragment's verifyCurrentValue
 * returns false are the current field values fetched and handed to goToVerify.
 */
package com.dalrinor.workspace.oa.controller.activity;

import android.view.View;

import java.util.Map;

class ApprovalCreateSubmitClickListener implements View.OnClickListener {
    final ApprovalCreateActivity activity;

    ApprovalCreateSubmitClickListener(ApprovalCreateActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (!this.activity.getFormFragment().verifyCurrentValue()) {
            Map<String, Object> alreadyInputFieldValueMap = this.activity.getFormFragment().fetchCurrentValues();
            this.activity.goToVerify(alreadyInputFieldValueMap);
        }
    }
}
