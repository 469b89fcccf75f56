/*
 * Starts the record flow on a long press by asking the hosting activity to check the record-audio
 * permission; RecordPermissionResult starts the recorder when the permission is allowed.
 */
package com.dalrinor.im2.utils.audio;

import android.view.View;

import com.dalrinor.foundation.controller.activity.BasicActivity;
import com.dalrinor.foundation.utils.PermissionEnum;

class RecordLongClickListener implements View.OnLongClickListener {

        final AmrRecorderButton button;
        RecordLongClickListener(AmrRecorderButton button) {
            this.button = button;
        }

        @Override
        public boolean onLongClick(View v) {
            // The button's context must be a BasicActivity, otherwise this cast throws.
            BasicActivity activity = (BasicActivity) button.context;
            activity.checkHasSelfPermissions(new RecordPermissionResult(this), PermissionEnum.RECORD_AUDIO.permission());
            return false;
        }
    }
