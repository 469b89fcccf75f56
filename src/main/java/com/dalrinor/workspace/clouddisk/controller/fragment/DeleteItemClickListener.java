/*
 * Confirm-button handler for the single-item delete dialog. It wraps the id of the item at the
 * captured position in a one-element list, hands that list to the fragment's deleteObjects for the
 * current folder, then dismisses the dialog.
 */
package com.dalrinor.workspace.clouddisk.controller.fragment;

import com.flyco.dialog.listener.OnBtnClickL;
import com.flyco.dialog.widget.NormalDialog;
import com.dalrinor.workspace.clouddisk.model.response.ObjectModel;

import java.util.ArrayList;
import java.util.List;

class DeleteItemClickListener implements OnBtnClickL {
    final ItemChildClickListener parent;
    final List items;
    final int position;
    final NormalDialog dialog;

    DeleteItemClickListener(ItemChildClickListener parent, List items, int position, NormalDialog dialog) {
        this.parent = parent;
        this.items = items;
        this.position = position;
        this.dialog = dialog;
    }

    @Override
    public void onBtnClick() {
        List<Long> ids = new ArrayList<>();
        // The position was captured when the dialog opened, so the list must still hold the same
        // item at that index when the button is pressed.
        ids.add(((ObjectModel) this.items.get(this.position)).getId());
        this.parent.fragment.deleteObjects(this.parent.fragment.folderId, ids);
        this.dialog.dismiss();
    }
}
