/*
 * Confirm-button handler for a rename prompt. On click it asks the fragment to rename the stored
 * object to the stored name, then dismisses the dialog the prompt was shown in.
 */
package com.dalrinor.workspace.clouddisk.controller.fragment;

import com.flyco.dialog.listener.OnBtnClickL;

class ActionConfirmListener implements OnBtnClickL {
    final CloudDiskListFragment fragment;
    final long objectId;
    final String name;
    final com.flyco.dialog.widget.NormalDialog dialog;

    ActionConfirmListener(CloudDiskListFragment fragment,  long objectId, String name, com.flyco.dialog.widget.NormalDialog dialog) {
        this.fragment = fragment;
        this.objectId = objectId;
        this.name = name;
        this.dialog = dialog;
    }

    @Override
    public void onBtnClick() {
        fragment.renameObject(objectId, name);
        dialog.dismiss();
    }
}
