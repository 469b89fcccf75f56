/*
 * Renames a group from the text editor screen when the confirm button is clicked. An empty name
 * shows a prompt, an unchanged name does nothing, and any other name shows loading and is sent
 * with IMGroupManager.setGName.
 */
package com.dalrinor.im2.controller.activity;

import android.view.View;

import com.dalrinor.core.utils.StringUtils;
import com.dalrinor.foundation.utils.ToastUtils;
import com.dalrinor.im2.model.socket.IMGroupManager;

class TextAreaEditorClickListener implements View.OnClickListener {
    final TextAreaEditorActivity activity;

    TextAreaEditorClickListener(TextAreaEditorActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        String nGroupName = activity.editText.getText().toString();
        if (StringUtils.isEmpty(nGroupName)){
            ToastUtils.showToast("请输入群名称");
        }else {
            // Comparing against originalText avoids a server call when the user confirms without
            // editing.
            if (!activity.editText.getText().toString().equals(activity.originalText)){
                activity.showLoading();
                IMGroupManager.getInstance().setGName(activity.groupId,nGroupName);
            }
        }
    }
}
