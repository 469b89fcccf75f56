/*
 * On click, shows a centered popup anchored to the activity's toolbar that lists its
 * serviceOptions; PopItemClickListener handles the pick and reaches the activity through this
 * listener.
 */
package com.dalrinor.workspace.card.controller.activity;

import android.view.View;

import com.dalrinor.crm2.sale.view.pop.PopCenterView;

class FormListFilterClickListener implements View.OnClickListener {
    final CardFormListActivity activity;

    FormListFilterClickListener(CardFormListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        PopCenterView center = new PopCenterView(activity);
        center.show(activity.getToolbar(), activity.serviceOptions, new PopItemClickListener(this));
    }
}
