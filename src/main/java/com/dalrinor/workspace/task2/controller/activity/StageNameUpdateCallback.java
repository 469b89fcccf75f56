/*
 * Applies a stage rename after the server accepts it. Only on success is the new name written into
 * the list item and that single row redrawn; on failure the list keeps the old name and a toast
 * shows the message.
 */
package com.dalrinor.workspace.task2.controller.activity;

import com.dalrinor.common.interfaces.HttpInterface;
import com.dalrinor.foundation.utils.ToastUtils;
import com.dalrinor.workspace.task2.model.bean.ProjectPhaseBean;
import com.dalrinor.workspace.task2.model.response.TaskIdResponse;

class StageNameUpdateCallback implements HttpInterface<TaskIdResponse> {

  final StageRenameListener outer;

  final String stageName;

  StageNameUpdateCallback(StageRenameListener outer, String stageName) {
    this.outer = outer;
    this.stageName = stageName;
  }

  /**
   * The item reached through the two owner links must be a ProjectPhaseBean.StagesBean, or the
   * cast throws. The response body is not used.
   */
  @Override
  public void onSuccess(TaskIdResponse taskIdResponse) {
    ((ProjectPhaseBean.StagesBean) outer.owner.item).setStage_name(stageName);
    outer.owner.owner.activity.adapter.notifyItemChanged(outer.owner.itemPosition);
  }

  @Override
  public void onFail(String s) {
    ToastUtils.showToast(s);
  }
}
