/*
 * Save handler for the tag screen. It first rejects an empty name. In edit mode it writes the name
 * and colour into editingTag and returns it to the caller with RESULT_OK. Otherwise it requires a
 * chosen colour and sends an add-tag request, whose callback closes the screen on success.
 */
package com.dalrinor.workspace.task2.controller.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.dalrinor.foundation.utils.ToastUtils;
import com.dalrinor.workspace.task.TaskWorkspaceManager;
import com.dalrinor.workspace.task2.model.request.TaskTagAddRequestModel;

class TagCreateSaveClickListener implements View.OnClickListener {
  final TagCreateActivity activity;

  TagCreateSaveClickListener(TagCreateActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View v) {
    // The text is not trimmed, so a name made only of spaces passes this check.
    if (activity.etTagTitle.getText().toString().isEmpty()) {
      ToastUtils.showToast("标签名不能为空");
      return;
    }
    if (activity.isEdit) {
      // When editing, the changed tag is handed back to the caller instead of being saved here
      activity.editingTag.setName(activity.etTagTitle.getText().toString());
      // A tagId of 0 means no colour was chosen, so the tag keeps its existing colour id. tagName
      // is copied in either case.
      if (activity.tagId != 0L) {
        activity.editingTag.setColor_id(activity.tagId);
      }
      activity.editingTag.setColor(activity.tagName);
      Intent data = new Intent();
      data.putExtra("tag_edit_data", activity.editingTag);
      activity.setResult(Activity.RESULT_OK, data);
      activity.finish();
    } else {
      // 0 is the unselected value, and a new tag cannot be added without a colour id.
      if (activity.tagId == 0L) {
        ToastUtils.showToast("请选择颜色");
        return;
      }
      TaskTagAddRequestModel model = new TaskTagAddRequestModel();
      model.setColor_id(activity.tagId);
      model.setName(activity.etTagTitle.getText().toString());
      TaskWorkspaceManager
          .getInstance()
          .getDataManager()
          .addTaskTag(model, new TagCreateSaveCallback(this));
    }
  }
}
