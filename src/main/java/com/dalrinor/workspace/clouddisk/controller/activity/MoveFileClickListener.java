/*
 * On click, asks ActivityStack to finish activities of class CloudDiskMoveFileActivity, which ends
 * the move screens; the stored activity is not used for this.
 */
package com.dalrinor.workspace.clouddisk.controller.activity;

import android.view.View;

import com.dalrinor.foundation.activitystack.ActivityStack;

class MoveFileClickListener implements View.OnClickListener {

    final CloudDiskMoveFileActivity activity;
    MoveFileClickListener(CloudDiskMoveFileActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        ActivityStack.getInstance().finishActivities(CloudDiskMoveFileActivity.class);
    }
}
