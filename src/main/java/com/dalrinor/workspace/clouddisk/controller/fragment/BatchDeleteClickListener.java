/*
 * Confirm-button handler for a batch-delete dialog. It collects the id of every checked
 * ObjectModel in the shared item list, in list order. If at least one item is checked, it turns
 * batch mode off on the hosting activity and asks the fragment to delete those ids in its current
 * folder. Otherwise it shows a toast. The dialog is dismissed either way.
 */
package com.dalrinor.workspace.clouddisk.controller.fragment;

import com.flyco.dialog.listener.OnBtnClickL;
import com.flyco.dialog.widget.NormalDialog;
import com.dalrinor.foundation.utils.ToastUtils;
import com.dalrinor.workspace.clouddisk.controller.activity.CloudDiskActivity;
import com.dalrinor.workspace.clouddisk.model.response.ObjectModel;

import java.util.ArrayList;
import java.util.List;

class BatchDeleteClickListener implements OnBtnClickL {
    final CloudDiskListFragment fragment;
    final List items;
    final NormalDialog dialog;

    BatchDeleteClickListener(CloudDiskListFragment fragment, List items, NormalDialog dialog) {
        this.fragment = fragment;
        this.items = items;
        this.dialog = dialog;
    }

    @Override
    public void onBtnClick() {
        List<Long> ids = new ArrayList<>();
        for (int i = 0; i < this.items.size(); i++) {
            if (((ObjectModel) this.items.get(i)).getCheck()) {
                ids.add(((ObjectModel) this.items.get(i)).getId());
            }
        }
        if (ids.size() > 0) {
            ((CloudDiskActivity) this.fragment.context).setBatchMode(false);
            this.fragment.deleteObjects(this.fragment.folderId, ids);
        } else {
            ToastUtils.showToast("请选择文件");
        }
        this.dialog.dismiss();
    }
}
