package com.dalrinor.workspace.attendance.controller.activity;

import android.view.View;

class RemoveViewClickListener implements View.OnClickListener {
    final PunchActivity activity;
    final View view;

    RemoveViewClickListener(PunchActivity activity, View view) {
        this.activity = activity;
        this.view = view;
    }

    @Override
    public void onClick(View v) {
        // The tile's current position in the photo container is its photo's index in localPhotos.
        int index = activity.photoContainer.indexOfChild(this.view);
        activity.photoContainer.removeViewAt(index);
        // The guard skips removing from the photo list when it has no entry at that index.
        if (activity.localPhotos.size() > index){
            activity.localPhotos.remove(index);
        }
    }
}
