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
        // and tip timer appear. A denial does nothing.
        wrapper.recordView.paused = true;
        wrapper.recordView.audioManager.stop();
        wrapper.recordView.audioManager.start();
        wrapper.recordView.cancelIcon.setVisibility(View.VISIBLE);
        wrapper.recordView.addTipTimer(true);
    }

    @Override
    public void permissionForbid() {

    }
}
