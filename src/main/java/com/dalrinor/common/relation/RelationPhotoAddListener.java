/*
 * Handles the adapter's add-photo action: below three images it asks AddRelationActivity to open
 * the photo chooser, otherwise it shows a limit toast.
 */
package com.dalrinor.common.relation;

import com.dalrinor.foundation.utils.ToastUtils;
import com.dalrinor.workspace.attendance.controller.adapter.PhotoAdapter;

class RelationPhotoAddListener implements PhotoAdapter.OnAddPhoto {
    final AddRelationActivity activity;

    RelationPhotoAddListener(AddRelationActivity activity) {
        this.activity = activity; }

    @Override
    public void Add() {
        // A count of 3 or more blocks this path, so a fourth photo is never offered.
        if (activity.getImageCount() >= 3) {
            ToastUtils.showToast("最多只能添加3张照片");
        } else {
            activity.showPhotoChooser();
        }
    }
}
