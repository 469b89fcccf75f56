/*
 * Confirm button of the project transfer dialog: it closes the dialog, then makes the first picked
 * user principal of the detail screen's project through TaskProjectDataManager, and
 * ProjectTransferCallback handles the reply.
 */
package com.dalrinor.workspace.task2.controller.activity;

import com.flyco.dialog.listener.OnBtnClickL;
import com.dalrinor.core.utils.ListUtils;
import com.dalrinor.user.controller.bean.UserItem;
import com.dalrinor.workspace.task2.model.manager.TaskProjectDataManager;
import com.dalrinor.workspace.task2.model.request.TaskProjectEditRequestModel;

import java.util.List;

class PrincipalTransferConfirmListener implements OnBtnClickL {

    final ProjectTransferCheckedListener owner;

    final com.flyco.dialog.widget.NormalDialog dialog;

    final List users;

    PrincipalTransferConfirmListener(ProjectTransferCheckedListener owner, com.flyco.dialog.widget.NormalDialog dialog, List users) {
        this.owner = owner;
        this.dialog = dialog;
        this.users = users;
    }

    @Override
    public void onBtnClick() {

        dialog.dismiss();

        // When the selection is empty no request is sent, though the dialog has already closed.
        if (!ListUtils.isEmpty(users)) {

            UserItem  item = (UserItem) users.get(0);

            // parseLong throws if the user id string is not a plain decimal number.
            long userId = Long.parseLong(item.getId());

            TaskProjectEditRequestModel model = new TaskProjectEditRequestModel();
            model.setId(owner.activity.projectId);
            model.setPrincipal(userId);

            TaskProjectDataManager.getInstance().editProject(model, new ProjectTransferCallback(this));
        }
    }
}
