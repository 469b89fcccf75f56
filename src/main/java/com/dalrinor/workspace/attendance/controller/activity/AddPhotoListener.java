/*
 * Handles the photo grid's add tile: when the activity already holds three photos it shows a toast
 * and stops, otherwise it asks the activity to open the camera through takePhoto.
 */
package com.dalrinor.workspace.attendance.controller.activity;

import com.dalrinor.foundation.utils.ToastUtils;
import com.dalrinor.workspace.attendance.controller.adapter.PhotoAdapter;

class AddPhotoListener implements PhotoAdapter.OnAddPhoto {

    final OutsideWorkRelateActivity activity;

    AddPhotoListener(OutsideWorkRelateActivity activity) {
        this.activity = activity;
    }

    @Override
    public void Add() {
        if (activity.getPicCount() >= 3) {
            ToastUtils.showToast("最多只能添加3张照片");
            return;
        } else {
            activity.takePhoto();
        }
    }

}
