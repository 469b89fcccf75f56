/*
 * Carries out the option chosen in a stage's action sheet. Position 0 opens a text dialog
 * prefilled with the current stage name and capped at 10 characters; its submit goes to
 * StageRenameListener. Position 1 asks for confirmation before deleting. A stage that still holds
 * tasks gets a dialog offering to transfer them first, and an empty stage gets a plain delete
 * confirmation. The follow-up listeners receive this object, through which they can reach the item
 * and its position.
 */
package com.dalrinor.workspace.task2.controller.activity;

import android.view.View;
import android.widget.AdapterView;

import com.flyco.dialog.widget.NormalDialog;
import com.flyco.dialog.listener.OnBtnClickL;
import com.flyco.dialog.listener.OnOperItemClickL;
import com.flyco.dialog.widget.ActionSheetDialog;
import com.dalrinor.utils.CommonUtils;
import com.dalrinor.workspace.clouddisk.view.EditTextDialog;
import com.dalrinor.workspace.task2.model.bean.ProjectPhaseBean;

class PhaseOptionClickListener implements OnOperItemClickL {
    final PhaseItemClickListener owner;
    final ActionSheetDialog dialog;
    final Object item;
    /**
     * Adapter position of the tapped stage, as passed to the row click handler.
     */
    final int itemPosition;

    PhaseOptionClickListener(PhaseItemClickListener ownerIn, ActionSheetDialog dialogIn, Object itemIn, int itemPositionIn) {
        owner = ownerIn;
        dialog = dialogIn;
        item = itemIn;
        itemPosition = itemPositionIn;
    }

    @Override
    public void onOperItemClick(AdapterView<?> parent, View view, int position, long id) {
        // 0: rename the stage, 1: delete it
        switch (position) {
            case 0: {
                dialog.dismiss();
                final EditTextDialog ettdDialog = new EditTextDialog(owner.activity, ((ProjectPhaseBean.StagesBean) item).getStage_name());
                ettdDialog.setOnDialogSubmitListener(new StageRenameListener(this));
                ettdDialog.show();
                ettdDialog.setTitle("修改阶段名称");
                ettdDialog.setMaxLength(10);
                break;
            }
            case 1: {
                dialog.dismiss();
                NormalDialog cd;
                // A null task list and an empty one are treated the same. Only a stage with at
                // least one task takes the transfer path.
                if (((ProjectPhaseBean.StagesBean) item).getTasks() != null && ((ProjectPhaseBean.StagesBean) item).getTasks().size() > 0) {
                    cd = CommonUtils.showMessageDialog(owner.activity, "此阶段含有任务，无法删除\n是否转移所有任务至其他阶段再删除？");
                    cd.setCanceledOnTouchOutside(false);
                    cd.btnText(new String[]{"取消", "确定"});
                    // The handler array lines up with the two button labels set just above, left
                    // first, then right.
                    cd.setOnBtnClickL(new OnBtnClickL[]{new DialogDismissListener(this, cd), new TransferStageDialogListener(this, cd)});
                    cd.show();
                } else {
                    cd = CommonUtils.showMessageDialog(owner.activity, "确定删除此阶段？");
                    cd.setCanceledOnTouchOutside(false);
                    cd.btnText(new String[]{"取消", "确定"});
                    cd.setOnBtnClickL(new OnBtnClickL[]{new DialogCancelListener(this, cd), new StageDeleteConfirmListener(this, cd)});
                    cd.show();
                }
                break;

            }
        }
        dialog.dismiss();
    }
}
