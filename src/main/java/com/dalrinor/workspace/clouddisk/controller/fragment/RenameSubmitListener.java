/*
 * Checks a name submitted in the rename dialog. The extension is taken as everything from the last
 * dot, and the old and new extensions are compared. The rename goes through at once only when the
 * extension is unchanged; otherwise a confirmation dialog with a warning text is shown.
 */
package com.dalrinor.workspace.clouddisk.controller.fragment;

import com.dalrinor.foundation.utils.ToastUtils;
import com.dalrinor.workspace.clouddisk.view.EditTextDialog;

class RenameSubmitListener implements EditTextDialog.OnDialogSubmitListner {
    final CloudDiskListFragment fragment;
    final String originalName;
    final long objectId;

    RenameSubmitListener(CloudDiskListFragment fragment, String originalName,  long objectId) {
        this.fragment = fragment;
        this.originalName = originalName;
        this.objectId = objectId;
    }

    @Override
    public void onSubmit(String result) {
        // Example: "a.tar.gz" gives ".gz", and a name with no dot gives an empty extension.
        String oldext = "";
        if (originalName.contains(".")) {
            oldext = originalName.substring(originalName.lastIndexOf("."), originalName.length());
        }
        String newext = "";
        if (result.contains(".")) {
            newext = result.substring(result.lastIndexOf("."), result.length());
        }
        // An empty name is rejected with a toast before any extension check.
        if (result.equals("")) {
            ToastUtils.showToast("不能为空哦");
        } else if (oldext.equals(newext)) {
            fragment.renameObject(objectId, result);
        } else if (oldext.equals("") && !newext.equals("")) {
            String info = "你确定要增加扩展名“" + newext + "”吗？\n如果进行这项更改，可能会导致文件不可用。";
            fragment.showConfirmDialog(objectId, result, info);
        } else if (newext.equals("") && !oldext.equals("")) {
            String info = "你确定要删除扩展名“" + oldext + "”吗？\n如果进行这项更改，\b可能会导致文件不可用。";
            fragment.showConfirmDialog(objectId, result, info);
        } else {
            String info = "你确定要将扩展名“" + oldext + "”更改为“" + newext + "”吗？\n如果进行这项更改，\b可能会导致文件不可用。";
            fragment.showConfirmDialog(objectId, result, info);
        }
    }
}
