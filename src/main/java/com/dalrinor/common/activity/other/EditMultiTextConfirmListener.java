/*
 * Confirm action for the multi-text editor. It sends the current text to the shared callback if
 * set, otherwise to the activity's onTextSubmitted hook, never to both.
 */
package com.dalrinor.common.activity.other;

import android.view.View;

class EditMultiTextConfirmListener implements View.OnClickListener {

    final EditMultiTextActivity activity;

    EditMultiTextConfirmListener(EditMultiTextActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        EditMultiTextActivity.DidEditMultiTextInterface callback = EditMultiTextActivity.callback;
        if (callback != null) {
            callback.onSelectComplete(activity,activity.getText());
            return;
        }
        activity.onTextSubmitted(activity.getText());

    }
}
