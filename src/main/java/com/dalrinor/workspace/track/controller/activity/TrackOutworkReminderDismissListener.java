/*
 * Click listener that dismisses the KindlyRemindDialog passed to its constructor. It must be
 * created with the dialog whose button it serves.
 */
package com.dalrinor.workspace.track.controller.activity;

import android.view.View;

import com.dalrinor.core.utils.dialog.KindlyRemindDialog;

class TrackOutworkReminderDismissListener implements View.OnClickListener {
    final TrackOutworkActivity activity;
    final KindlyRemindDialog dialog;

    TrackOutworkReminderDismissListener(TrackOutworkActivity activity, KindlyRemindDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
