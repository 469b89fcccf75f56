/*
 * Handles the long-press menu of a group. The edit entry opens the group dialog with the selected
 * group's current name. The delete entry opens a confirm dialog whose two buttons are wired to
 * cancel and delete listeners.
 */
package com.dalrinor.workspace.card.controller.activity;

import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;

import com.flyco.dialog.listener.OnBtnClickL;
import com.flyco.dialog.listener.OnOperItemClickL;
import com.flyco.dialog.widget.NormalDialog;
import com.flyco.dialog.widget.NormalListDialog;
import com.dalrinor.utils.CommonUtils;

class WCGroupItemClickListener implements OnOperItemClickL {
    final CardWCGroupListActivity activity;
    final String[] names;
    final NormalListDialog dialog;

    WCGroupItemClickListener(CardWCGroupListActivity activity, String[] names, NormalListDialog dialog) {
        this.activity = activity;
        this.names = names;
        this.dialog = dialog;
    }

    @Override
    public void onOperItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        // The label at the clicked position picks the action, so the case strings must match the
        // menu labels exactly. Any other label only closes the menu.
        String name = names[position];
        switch (name) {
            case "编辑":
                activity.showGroupDialog(false, activity.groups.get(activity.position).getName());
                break;
            case "删除":
                final NormalDialog confirmDialog = CommonUtils.showMessageDialog(activity, "确定删除这个分组？");
                confirmDialog.isTitleShow(false);
                confirmDialog.contentGravity(Gravity.CENTER);
                confirmDialog.btnText(new String[]{"取消", "确定"});
                // The listeners follow the order of the button texts: the first button gets the
                // cancel listener and the second the delete confirm.
                confirmDialog.setOnBtnClickL(new OnBtnClickL[]{new ApprovalDialogCancelListener(this, confirmDialog), new DeleteGroupConfirmListener(this, confirmDialog)});
                break;
        }
        this.dialog.dismiss();
    }
}
