/*
 * Handles the second button of the name-conflict dialog built by MoveFileCheckCallback by moving
 * every selected item, including those whose names clash. It adds the id of each moveData entry to
 * the shared list, stores the list in the request model, starts the move through moveObject2 and
 * closes the dialog.
 */
package com.dalrinor.workspace.clouddisk.controller.activity;

import com.flyco.dialog.listener.OnBtnClickL;
import com.dalrinor.workspace.clouddisk.model.request.MoveObjectRequestModel;

import java.util.List;

class MoveAllConfirmListener implements OnBtnClickL {

    final MoveFileCheckCallback callback;
    final List list;
    final MoveObjectRequestModel model;
    final com.flyco.dialog.widget.NormalDialog dialog;

    MoveAllConfirmListener(MoveFileCheckCallback callback, List list, MoveObjectRequestModel model, com.flyco.dialog.widget.NormalDialog dialog) {
        this.callback = callback;
        this.list = list;
        this.model = model;
        this.dialog = dialog;
    }

    @Override
    public void onBtnClick() {
        for (int i = 0; i < callback.activity.moveData.size(); i++) {
            list.add(callback.activity.moveData.get(i).getId());
        }
        model.setIds(list);
        callback.activity.moveObject2(model);
        dialog.dismiss();
    }
}
