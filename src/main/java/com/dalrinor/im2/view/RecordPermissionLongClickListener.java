/*
 * On a long press, asks the hosting activity for record-audio permission and hands the answer to
 * RecordPermissionResult; recordView's context must be a BasicActivity.
 */
package com.dalrinor.im2.view;

import android.view.View;

import com.dalrinor.foundation.controller.activity.BasicActivity;
import com.dalrinor.foundation.utils.PermissionEnum;

class RecordPermissionLongClickListener implements View.OnLongClickListener {

    final  AudioRecordView recordView;

    RecordPermissionLongClickListener(AudioRecordView recordView) {
        this.recordView = recordView;
    }

    @Override
    public boolean onLongClick(View view) {
        ((BasicActivity) recordView.context).checkHasSelfPermissions(new RecordPermissionResult(this), PermissionEnum.RECORD_AUDIO.permission());
        // Consuming the long press stops a normal click from following.
        return true;
    }

}
