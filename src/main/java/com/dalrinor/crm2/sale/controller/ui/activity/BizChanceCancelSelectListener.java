package com.dalrinor.crm2.sale.controller.ui.activity;

import android.view.View;

/**
 * The cancel button shown in multi-select mode: leaves the mode through the screen's initHeader.
 */
class BizChanceCancelSelectListener implements View.OnClickListener {

    final BizChanceLongClickListener parent;

    BizChanceCancelSelectListener(BizChanceLongClickListener parent) {
        this.parent = parent;
    }

    @Override
    public void onClick(View v) {
        parent.activity.initHeader();
    }
}
