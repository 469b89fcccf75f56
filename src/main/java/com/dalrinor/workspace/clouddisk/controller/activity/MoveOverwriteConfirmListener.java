/*
 * Handles the first button of the name-conflict dialog by moving only the selected items whose
 * names do not clash in the target folder. It reads the clashing entries from the existence-check
 * response and adds the ids of moveData items whose names are not among them. It then starts the
 * move with moveObject2 and closes the dialog.
 */
package com.dalrinor.workspace.clouddisk.controller.activity;

import com.flyco.dialog.listener.OnBtnClickL;
import com.dalrinor.common.http.HttpResponse;
import com.dalrinor.workspace.clouddisk.model.request.MoveObjectRequestModel;
import com.dalrinor.workspace.clouddisk.model.response.CheckObjectExitstResponseModel;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

class MoveOverwriteConfirmListener implements OnBtnClickL {

    final MoveFileCheckCallback callback;
    final HttpResponse response;
    final List list;
    final MoveObjectRequestModel model;
    final com.flyco.dialog.widget.NormalDialog dialog;

    MoveOverwriteConfirmListener(MoveFileCheckCallback callback, HttpResponse response, List list, MoveObjectRequestModel model, com.flyco.dialog.widget.NormalDialog dialog) {
        this.callback = callback;
        this.response = response;
        this.list = list;
        this.model = model;
        this.dialog = dialog;
    }

    @Override
    public void onBtnClick() {
        List<CheckObjectExitstResponseModel.ExistBean> getList = ((CheckObjectExitstResponseModel) response.getData()).getExistFile();
        // Only the keys are read later, and a repeated name keeps the last id put.
        Map<String, Long> map = new HashMap<>();
        for (CheckObjectExitstResponseModel.ExistBean map1 : getList) {
            map.put(map1.getName(), map1.getId());
        }
        // skip the files whose names already exist in the target folder
        for (int i = 0; i < callback.activity.moveData.size(); i++) {
            // Matching uses the exact name. With moveData a.txt and b.txt and a clash on a.txt,
            // only b.txt's id is sent. If every item clashes, the request carries an empty list.
            if (!map.containsKey(callback.activity.moveData.get(i).getName())) {
                list.add(callback.activity.moveData.get(i).getId());
            }
        }
        model.setIds(list);
        callback.activity.moveObject2(model);
        dialog.dismiss();
    }
}
