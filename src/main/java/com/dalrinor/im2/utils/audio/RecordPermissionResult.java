/*
 * Receives the permission answer for a long press. When allowed, it marks the button as permitted
 * and starts the shared recorder. When forbidden, nothing changes, so the release only resets the
 * button.
 */
package com.dalrinor.im2.utils.audio;

import com.dalrinor.foundation.controller.activity.BasicActivity;

class RecordPermissionResult implements BasicActivity.OnPermissionResult {
        final RecordLongClickListener owner;

        RecordPermissionResult(RecordLongClickListener owner) {
            this.owner = owner;
        }

        @Override
        public void permissionAllow() {
            owner.button.permissionGranted = true;
            owner.button.recorder.start();
        }

        @Override
        public void permissionForbid() {

        }
    }
