package com.dalrinor.crm2.sale.controller.ui.activity;

import android.view.View;

/**
 * A click reloads the chance total through the activity that host holds.
 */
class HostClickListener implements View.OnClickListener {
    final ActiveListLongClickListener host;

    HostClickListener(ActiveListLongClickListener activity ) {
        this.host = activity;
    }

    @Override
    public void onClick(View view) {
        host.activity.loadBizChanceTotal();
    }
}
