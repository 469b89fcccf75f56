/*
 * Handles a choice in a row's more-options sheet by comparing the chosen label text. The move
 * label starts CloudDiskMoveFileActivity with the row's ObjectModel and the current folder id. The
 * rename label opens the fragment's rename dialog with the row's id and name. The sheet is
 * dismissed after every choice, including labels that match neither.
 */
package com.dalrinor.workspace.clouddisk.controller.fragment;

import android.view.View;
import android.widget.AdapterView;

import com.flyco.dialog.listener.OnOperItemClickL;
import com.flyco.dialog.widget.ActionSheetDialog;
import com.dalrinor.foundation.utils.ToastUtils;
import com.dalrinor.workspace.clouddisk.controller.activity.CloudDiskMoveFileActivity;
import com.dalrinor.workspace.clouddisk.model.response.ObjectModel;

import java.util.ArrayList;
import java.util.List;

class MoreOperationClickListener implements OnOperItemClickL {
    final ItemChildClickListener parent;
    final String[] options;
    final List items;
    final int position;
    final ActionSheetDialog dialog;

    MoreOperationClickListener(ItemChildClickListener parent, String[] options, List items,
                               int position, ActionSheetDialog dialog) {
        this.parent = parent;
        this.options = options;
        this.items = items;
        this.position = position;
        this.dialog = dialog;
    }

    @Override
    public void onOperItemClick(AdapterView<?> parent, View view, int index, long id) {
        // Matching is by label text rather than index, so the operation list may be reordered, but
        // its entries must equal these exact strings.
        if (this.options[index].equals("移动到")) {
            List<ObjectModel> ids = new ArrayList<>();
            // The move screen takes a list of models, so the single row model is wrapped in one.
            ids.add((ObjectModel) this.items.get(this.position));
            if (ids.size() > 0) {
                CloudDiskMoveFileActivity.start(this.parent.fragment.context, ids, this.parent.fragment.folderId);
            } else {
                ToastUtils.showToast("请选择文件");
            }
        } else if (this.options[index].equals("重命名")) {
            this.parent.fragment.showRenameDialog(((ObjectModel) this.items.get(this.position)).getId(), ((ObjectModel) this.items.get(this.position)).getName());
        }
        this.dialog.dismiss();
    }
}
