/*
 * Opens the detail screen's operation menu when the attached view is clicked, by calling
 * showOperationMenu.
 */
package com.dalrinor.workspace.oa.controller.activity;

import android.view.View;

class ApprovalDetailClickListener implements View.OnClickListener {
    final ApprovalDetailActivity activity;

    ApprovalDetailClickListener(ApprovalDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        this.activity.showOperationMenu();
    }
}
