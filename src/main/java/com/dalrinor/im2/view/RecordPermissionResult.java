package com.dalrinor.im2.view;

import android.view.View;

import com.dalrinor.foundation.controller.activity.BasicActivity;

class RecordPermissionResult implements BasicActivity.OnPermissionResult {

    final RecordPermissionLongClickListener wrapper;

    RecordPermissionResult(RecordPermissionLongClickListener wrapper) {
        this.wrapper = wrapper;
    }

    @Override
    public void permissionAllow() {
        // On grant, any earlier session is stopped before recording starts. Then the cancel icon
        // and the curve leading to it appear (ACTION_UP hides both). A denial does nothing.
        wrapper.recordView.paused = true;
        wrapper.recordView.audioManager.stop();
        wrapper.recordView.audioManager.start();
        wrapper.recordView.cancelIcon.setVisibility(View.VISIBLE);
        wrapper.recordView.setDrawing(true);
    }

    @Override
    public void permissionForbid() {

    }
}
