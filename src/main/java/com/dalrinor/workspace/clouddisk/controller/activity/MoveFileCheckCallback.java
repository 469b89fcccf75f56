/*
 * Handles the name-conflict check that runs before the selected items of CloudDiskMoveFileActivity
 * are moved to its targetId. When the server reports no conflict, every id in moveData is moved at
 * once through moveObject2. Otherwise a dialog offers two choices, and both listeners share this
 * callback, the response, the id list and the request model. The loading indicator is hidden on
 * both success and failure.
 */
package com.dalrinor.workspace.clouddisk.controller.activity;

import com.flyco.dialog.listener.OnBtnClickL;
import com.dalrinor.common.http.HttpResponse;
import com.dalrinor.common.interfaces.HttpInterface;
import com.dalrinor.foundation.utils.ToastUtils;
import com.dalrinor.utils.CommonUtils;
import com.dalrinor.workspace.clouddisk.model.request.MoveObjectRequestModel;
import com.dalrinor.workspace.clouddisk.model.response.CheckObjectExitstResponseModel;

import java.util.ArrayList;
import java.util.List;

class MoveFileCheckCallback implements HttpInterface<HttpResponse<CheckObjectExitstResponseModel>> {

    final CloudDiskMoveFileActivity activity;

    MoveFileCheckCallback(CloudDiskMoveFileActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(HttpResponse<CheckObjectExitstResponseModel> response) {
        activity.dismissLoading();
        MoveObjectRequestModel model = new MoveObjectRequestModel();
        model.setTarget_id(activity.targetId);
        // The list starts empty and is filled either here or by whichever dialog listener runs.
        List<Long> list = new ArrayList<>();
        // An exist value of 0 means nothing in the target folder clashes; any other value opens
        // the dialog.
        if (response.getData().getExist() == 0) {
            for (int i = 0; i < activity.moveData.size(); i++) {
                list.add(activity.moveData.get(i).getId());
            }
            model.setIds(list);
            activity.moveObject2(model);
        } else {
            com.flyco.dialog.widget.NormalDialog dialog = CommonUtils.showMessageDialog(activity, "该目录存在相同文件名文件，是否替换？");
            // Touching outside does not close the dialog, so one of the two buttons must be
            // chosen.
            dialog.setCanceledOnTouchOutside(false);
            dialog.btnText(new String[]{"跳过", "替换"});
            // Listener order follows btnText: the first skips clashing names and the second moves
            // everything.
            dialog.setOnBtnClickL(new OnBtnClickL[]{
                    new MoveOverwriteConfirmListener(this, response, list, model, dialog),
                    new MoveAllConfirmListener(this, list, model, dialog)
            });
            dialog.show();
        }
    }

    @Override
    public void onFail(String s) {
        activity.dismissLoading();
        ToastUtils.showToast(s);
    }
}
