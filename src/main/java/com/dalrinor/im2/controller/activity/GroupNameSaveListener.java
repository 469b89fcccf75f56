/*
 * Save action for ChangGroupNameActivity. Empty input shows a toast. Otherwise, if a group id was
 * passed, the new name is returned as "CHANGD_NAME" with RESULT_OK and the screen closes.
 */
package com.dalrinor.im2.controller.activity;

import app.log.AppUtils2;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.dalrinor.foundation.utils.ToastUtils;

class GroupNameSaveListener implements View.OnClickListener {

    final ChangGroupNameActivity  activity;

    GroupNameSaveListener(ChangGroupNameActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (AppUtils2.isEmptyString(activity.getInputText())) {
            ToastUtils.showToast("请输入要更改的群组名");
        } else if (activity.groupId != null) {
            // Reuses the launching Intent, so its original extras go back together with the new
            // name.
            Intent intent = activity.getIntent();
            intent.putExtra("CHANGD_NAME", activity.getInputText());
            activity.setResult(Activity.RESULT_OK, intent);
            activity.finish();
        }
    }
}
