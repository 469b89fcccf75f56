/*
 * Handles the user picker's result for a project transfer. It ends the picking session, then shows
 * a confirm dialog on ProjectDetailActivity whose cancel button dismisses it and whose confirm
 * button sends the transfer with the picked users.
 */
package com.dalrinor.workspace.task2.controller.activity;

import android.content.Context;
import android.view.Gravity;

import com.flyco.dialog.listener.OnBtnClickL;
import com.dalrinor.user.UserManager;
import com.dalrinor.user.controller.bean.UserItem;
import com.dalrinor.user.controller.interfaces.UserCheckedListener;
import com.dalrinor.utils.CommonUtils;

import java.util.List;

class ProjectTransferCheckedListener implements UserCheckedListener {

    final ProjectDetailActivity activity;

    ProjectTransferCheckedListener(ProjectDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onChecked(List<UserItem> resultList, Context context) {
        // Runs before the dialog appears, so the picking session ends whether or not the user
        // confirms.
        UserManager.getInstance().checkedComplete();

        com.flyco.dialog.widget.NormalDialog dialog = CommonUtils.showMessageDialog(activity, "请确定是否转交项目");
        dialog.btnText(new String[] {"取消", "确定"});
        dialog.isTitleShow(false);
        dialog.contentGravity(Gravity.CENTER);
        // Listeners match the button texts by position: index 0 cancels, and index 1 confirms with
        // resultList.
        dialog.setOnBtnClickL(new OnBtnClickL[]{new DialogDismissButtonListener(this, dialog), new PrincipalTransferConfirmListener(this, dialog, resultList)});

    }
}
