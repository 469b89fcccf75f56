/*
 * Handles LocationActivity's confirm button by delivering the selected place along the first route
 * that applies: a static result listener, an activity result in mode 2, or a chat message on the
 * current session.
 */
package com.dalrinor.im2.controller.activity;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.dalrinor.im2.model.bean.ChatMessage;
import com.dalrinor.im2.model.socket.IMChatManager;

class LocationConfirmClickListener implements View.OnClickListener {

    final LocationActivity activity;

    LocationConfirmClickListener(LocationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // With nothing selected, the click does nothing.
        if (activity.selectedResult == null) {
            return;
        }

        if (LocationActivity.resultListener != null) {
            activity.selectedResult.setDetail(activity.addressDetail);
            LocationActivity.resultListener.onGetResult(activity.selectedResult);
            activity.finish();
            // Clears the static listener after use, so a later LocationActivity does not deliver
            // to it again.
            LocationActivity.resultListener = null;
        } else if (activity.locationMode == 2) {
            activity.selectedResult.setDetail(activity.addressDetail);
            // Reuses the launching intent as the result data and adds the selection under
            // location_result.
            Intent data = activity.getIntent();
            data.putExtra("location_result", activity.selectedResult);
            activity.setResult(Activity.RESULT_OK, data);
            activity.finish();
        } else if (activity.selectedResult.getLocation() != null &&
            !TextUtils.isEmpty(IMChatManager.getInstance().getSessionId())) {
            activity.showLoading();
            ChatMessage message = activity.selectedResult.toChat(IMChatManager.getInstance().getSessionId());
            IMChatManager.getInstance().sendMessage(message);
            activity.dismissLoading();
            activity.finish();
        }
    }
}
