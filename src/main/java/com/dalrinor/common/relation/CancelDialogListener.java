/*
 * Handles the cancel button of the delete-relation dialog built in
 * DeleteRelationClickListener.onClick by dismissing the dialog, leaving the item, its list and the
 * activity maps unchanged.
 */
package com.dalrinor.common.relation;

import com.flyco.dialog.listener.OnBtnClickL;
import com.flyco.dialog.widget.NormalDialog;

class CancelDialogListener implements OnBtnClickL {
    final DeleteRelationClickListener parent;
    final NormalDialog dialog;

    /**
     * @see DeleteRelationClickListener#onClick(android.view.View)
     */
    CancelDialogListener(DeleteRelationClickListener parent, NormalDialog dialog) {
        this.parent = parent;
        this.dialog = dialog;
    }

    @Override
    public void onBtnClick() {
        this.dialog.dismiss();
    }
}
