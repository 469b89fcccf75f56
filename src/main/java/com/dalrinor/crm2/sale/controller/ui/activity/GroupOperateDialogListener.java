/*
 * Handles a pick in the group operation list by matching the chosen item's text: edit opens the
 * group dialog with the name at nextOrder, delete builds a confirmation dialog with dismiss and
 * confirm listeners, other text does nothing; the list dialog closes in every case.
 */
package com.dalrinor.crm2.sale.controller.ui.activity;

import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;

import com.flyco.dialog.widget.NormalDialog;
import com.flyco.dialog.widget.NormalListDialog;
import com.flyco.dialog.listener.OnOperItemClickL;
import com.dalrinor.utils.CommonUtils;

class GroupOperateDialogListener implements OnOperItemClickL {
    final GroupListActivity activity;
    final String[] items;
    final NormalListDialog dialog;
    GroupOperateDialogListener(GroupListActivity activity, String[] items, NormalListDialog dialog) {
        this.activity = activity;
        this.items = items;
        this.dialog = dialog;
    }

    @Override
    public void onOperItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Branches match displayed strings, so items must hold exactly these texts for either to
        // run.
        switch (items[position]) {
            case "编辑":
                activity.showGroupDialog(false, activity.groups.get(activity.nextOrder).name);
                break;
            case "删除":
                //简单弹出一个删除的提示框
                NormalDialog deleteDialog = CommonUtils.showMessageDialog(activity, "确定删除这个分组？");
                deleteDialog.isTitleShow(false);
                deleteDialog.contentGravity(Gravity.CENTER);//居中显示内容

                deleteDialog.btnText(new String[]{"取消", "确定"});
                // Listeners follow btnText order: first cancels, second confirms.
                deleteDialog.setOnBtnClickL(new com.flyco.dialog.listener.OnBtnClickL[]{
                        new GroupOperateDismissListener(this, deleteDialog),
                        new GroupOperateConfirmListener(this, deleteDialog)
                });
                break;
            default:
                break;
        }
        dialog.dismiss();
    }
}
