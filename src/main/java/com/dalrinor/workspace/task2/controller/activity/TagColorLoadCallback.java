/*
 * Refills the activity's colour list from the loaded colours. When an existing tag is being
 * edited, it checks the colour whose string equals that tag's colour and records its id and name
 * as the current selection. A failure shows the error as a toast.
 */
package com.dalrinor.workspace.task2.controller.activity;

import com.dalrinor.common.interfaces.HttpInterface;
import com.dalrinor.foundation.utils.ToastUtils;
import com.dalrinor.workspace.task2.model.bean.TaskTagColor;

import java.util.List;

class TagColorLoadCallback implements HttpInterface<List<TaskTagColor>> {
  final TagCreateActivity activity;

  TagColorLoadCallback(TagCreateActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onSuccess(List<TaskTagColor> result) {
    // The list is cleared before addAll, so a reload replaces the old colours instead of appending
    // to them.
    activity.colorList.clear();
    activity.colorList.addAll(result);
    // Preselect the colour of the tag being edited
    if (activity.editingTag != null) {
      for (TaskTagColor color : activity.colorList) {
        // If several entries share the colour string, all of them are checked, and the last match
        // sets tagId and tagName.
        if (color.getColor().equals(activity.editingTag.getColor())) {
          color.setCheck(true);
          activity.tagId = color.getId();
          activity.tagName = color.getColor();
        }
      }
    }
    activity.colorAdapter.notifyDataSetChanged();
  }

  @Override
  public void onFail(String errorMsg) {
    ToastUtils.showToast(errorMsg);
  }
}
