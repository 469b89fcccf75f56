/*
 * Confirm-button handler for a delete prompt. On click it asks the fragment to delete the stored
 * object, then dismisses the dialog.
 */
package com.dalrinor.workspace.clouddisk.controller.fragment;

import com.flyco.dialog.listener.OnBtnClickL;

import java.util.Collections;

class DeleteConfirmListener implements OnBtnClickL {
    final CloudDiskListFragment fragment;
    final long objectId;
    final String name;
    final com.flyco.dialog.widget.NormalDialog dialog;

    DeleteConfirmListener(CloudDiskListFragment fragment, long objectId, String name, com.flyco.dialog.widget.NormalDialog dialog) {
        this.fragment = fragment;
        this.objectId = objectId;
        this.name = name;
        this.dialog = dialog;
    }

    @Override
    public void onBtnClick() {
        // The same id is passed twice, once alone and once as the only element of an immutable
        // one-item list.
        fragment.deleteObjects(objectId, Collections.singletonList(objectId));
        dialog.dismiss();
    }
}
