/*
 * Confirm button that starts a stage transfer. It closes the confirmation dialog, collects the
 * names of the other stages and shows them in an action sheet, and a pick in that sheet goes to
 * StageTransferItemListener.
 */
package com.dalrinor.workspace.task2.controller.activity;

import android.graphics.Color;

import com.flyco.dialog.listener.OnBtnClickL;
import com.flyco.dialog.widget.ActionSheetDialog;
import com.dalrinor.foundation.utils.ToastUtils;
import com.dalrinor.workspace.task2.model.bean.ProjectPhaseBean;

import java.util.ArrayList;
import java.util.List;

class TransferStageDialogListener implements OnBtnClickL {
    final PhaseOptionClickListener owner;
    final com.flyco.dialog.widget.NormalDialog dialog;

    TransferStageDialogListener(PhaseOptionClickListener owner, com.flyco.dialog.widget.NormalDialog dialog) {
        this.owner = owner;
        this.dialog = dialog;
    }

    @Override
    public void onBtnClick() {
        dialog.dismiss();
        List<String> strings = new ArrayList<>();
        for (ProjectPhaseBean.StagesBean bean : owner.owner.activity.stages) {
            // Stages are excluded by name, so any stage sharing the selected stage's name is left
            // out too: with A, B and C and A selected, the sheet offers B and C.
            if (!bean.getStage_name().equals(((ProjectPhaseBean.StagesBean) owner.item).getStage_name())) {
                strings.add(bean.getStage_name());
            }
        }
        if (strings.size() > 0) {
            String[] items = new String[strings.size()];
            for (int i = 0; i < strings.size(); i++) {
                items[i] = strings.get(i);
            }
            final ActionSheetDialog choiceDialog = new ActionSheetDialog(owner.owner.activity, items, null);
            choiceDialog.title("请选择阶段")
                    .titleTextSize_SP(12)
                    .titleTextColor(Color.parseColor("#B8B8B8"))
                    .show();
            // The item listener is attached after show, and it receives the same items array so
            // that positions map back to names.
            choiceDialog.setOnOperItemClickL(new StageTransferItemListener(this, items, choiceDialog));
        } else {
            // With no other stage, the sheet is skipped and a toast says there is no other stage
            // to choose.
            ToastUtils.showToast("没有其他阶段可以选择");
        }
    }
}
