/*
 * Forwards a ButterKnife debounced click to CloudDiskMoveFileActivity.onClick. The debouncing base
 * class ignores clicks that arrive in quick succession.
 */
package com.dalrinor.workspace.clouddisk.controller.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class MoveFileButterKnifeClick extends DebouncingOnClickListener {

    final CloudDiskMoveFileActivity_ViewBinding binding;
    final CloudDiskMoveFileActivity activity;

    MoveFileButterKnifeClick(CloudDiskMoveFileActivity_ViewBinding binding, CloudDiskMoveFileActivity activity) {
        this.binding = binding;
        this.activity = activity;
    }

    @Override
    public void doClick(View view) {
        activity.onClick();
    }
}
