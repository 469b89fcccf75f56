package com.dalrinor.workspace.card.controller.activity;

import com.flyco.dialog.b.a_2;
import com.flyco.dialog.d.e;

class DeleteGroupConfirmListener implements a_2 {
    final WCGroupItemClickListener parent;
    final e dialog;

    DeleteGroupConfirmListener(WCGroupItemClickListener parent1, e dialog1) {
        parent = parent1;
        dialog = dialog1;
    }

    @Override
    public void onBtnClick() {
        dialog.dismiss();
        parent.activity.removeSelectedGroup();
    }
}
