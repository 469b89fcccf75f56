/*
 * Callback for a name-existence check: with no conflict it passes the files straight to the
 * activity, otherwise it asks whether to skip or replace the conflicting files.
 */
package com.dalrinor.workspace.clouddisk.controller.activity;

import com.flyco.dialog.listener.OnBtnClickL;
import com.flyco.dialog.widget.NormalDialog;
import com.dalrinor.common.http.HttpResponse;
import com.dalrinor.common.interfaces.HttpInterface;
import com.dalrinor.foundation.utils.ToastUtils;
import com.dalrinor.utils.CommonUtils;
import com.dalrinor.workspace.clouddisk.model.response.CheckObjectExitstResponseModel;

import java.util.List;

class UploadCheckCallback implements HttpInterface<HttpResponse<CheckObjectExitstResponseModel>>  {
    /**
     * Raw list whose items SkipExistingListener casts to FileTransportModel.
     */
    final List list;
    final boolean overwrite;
    final CloudDiskActivity activity;

    UploadCheckCallback(CloudDiskActivity activity, List list, boolean overwrite) {
        this.activity = activity;
        this.list = list;
        this.overwrite = overwrite;
    }

    @Override
    public void onSuccess(HttpResponse<CheckObjectExitstResponseModel> data) {
        // An exist value of 0 means no conflict; any other value opens the dialog.
        if (data.getData().getExist() == 0) {
            activity.downloadFiles(list, overwrite);
        } else {
            final NormalDialog dialog = CommonUtils.showMessageDialog(activity, "该目录存在相同文件名文件，是否替换？");
            dialog.setCanceledOnTouchOutside(false);
            dialog.btnText(new String[]{"跳过", "替换"});
            // Listeners follow button order: 跳过 filters out the existing names, and 替换 keeps the
            // whole list.
            dialog.setOnBtnClickL(new OnBtnClickL[]{new SkipExistingListener(this,data,dialog), new ReplaceFileListener(this,dialog)});
            dialog.show();
        }
    }

    @Override
    public void onFail(String msg) {
        // Failure only shows the message; nothing is passed on.
        ToastUtils.showToast(msg);
    }
};
