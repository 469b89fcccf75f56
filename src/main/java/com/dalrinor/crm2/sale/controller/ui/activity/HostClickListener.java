package com.dalrinor.crm2.sale.controller.ui.activity;

import android.view.View;

/**
 * The cancel button of selection mode: a click leaves selection mode on the activity that host
 * holds.
 */
class HostClickListener implements View.OnClickListener {
    final ActiveListLongClickListener host;

    HostClickListener(ActiveListLongClickListener activity ) {
        this.host = activity;
    }

    @Override
    public void onClick(View view) {
        host.activity.initPullLayout();
    }
}
