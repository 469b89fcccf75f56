package com.dalrinor.workspace.card.controller.activity;

import com.flyco.dialog.listener.OnBtnClickL;
import com.flyco.dialog.d.e;

class DeleteGroupConfirmListener implements OnBtnClickL {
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
