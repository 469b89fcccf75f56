/*
 * Applies a name typed in the rename dialog to the stage at the stored position and redraws only
 * that row; no request is sent here.
 */
package com.dalrinor.workspace.task2.controller.activity;

import com.dalrinor.workspace.clouddisk.view.EditTextDialog;
import com.dalrinor.foundation.utils.ToastUtils;

class StageNameEditListener implements EditTextDialog.OnDialogSubmitListner {
    final PhaseItemTouchListener owner;
    final int position;

    StageNameEditListener(PhaseItemTouchListener owner, int position) {
        this.owner = owner;
        this.position = position;
    }

    @Override
    public void onSubmit(String name) {
        // Only a zero-length name is refused, with a toast saying the name can't be empty; a name
        // of spaces passes.
        if (name.isEmpty()) {
            ToastUtils.showToast("修改名称不能为空");
            return;
        }
        owner.activity.stages.get(position).setStage_name(name);
        owner.activity.adapter.notifyItemChanged(position);
    }
}
