/*
 * Permission callback for AudioRecordLayout that ignores both outcomes: granting or denying leaves
 * the layout unchanged.
 */
package com.dalrinor.im2.view;

import com.dalrinor.foundation.controller.activity.BasicActivity;

class SilentPermissionResult implements BasicActivity.OnPermissionResult {

    final AudioRecordLayout audioLayout;

    SilentPermissionResult(AudioRecordLayout audioLayout) {
        this.audioLayout = audioLayout;
    }

    @Override
    public void permissionAllow() {

    }

    @Override
    public void permissionForbid() {

    }
}
