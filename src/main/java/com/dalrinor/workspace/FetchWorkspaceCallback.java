/*
 * Handles the result of fetching workspace permission for a StagingFragment: either outcome fades
 * the content view in and the fragment's loading layout out over the given duration. On success it
 * then asks the fragment for the menu increment and refreshes its data. On failure it sets the
 * empty view's retry, but only when the fragment's list is empty.
 */
package com.dalrinor.workspace;

import android.animation.ObjectAnimator;
import android.view.View;

import com.dalrinor.common.interfaces.HttpInterface;

import java.util.List;

class FetchWorkspaceCallback implements HttpInterface<List<Long>> {
    final StagingFragment fragment;
    final View contentView;
    final int duration;

    FetchWorkspaceCallback(StagingFragment fragment, View contentView, int duration) {
        this.fragment = fragment;
        this.contentView = contentView;
        this.duration = duration;
    }

    @Override
    public void onSuccess(List<Long> longs) {
        ObjectAnimator.ofFloat(contentView, "alpha", 0f, 1f).setDuration(duration).start();
        ObjectAnimator
                .ofFloat(fragment.loadingLayout, "alpha", 1f, 0f)
                .setDuration(duration)
                .start();
        fragment.getMenuIncrement();
        fragment.refreshData();
    }

    @Override
    public void onFail(String msg) {
        ObjectAnimator.ofFloat(contentView, "alpha", 0f, 1f).setDuration(duration).start();
        ObjectAnimator
                .ofFloat(fragment.loadingLayout, "alpha", 1f, 0f)
                .setDuration(duration)
                .start();
        if (fragment.dataList.size() == 0) {
            // The string equals FetchWorkspacePermissionInterface.FETCHWORKSPACEPERMISSION, the
            // name of that interface's method.
            fragment.mEmptyView.setRetryListener(fragment, "fetchWorkspacePermission");
            fragment.mEmptyView.updateTips();
        }
    }
}
