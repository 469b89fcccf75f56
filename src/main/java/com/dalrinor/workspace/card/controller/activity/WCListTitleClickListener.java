/*
 * Each time the title is tapped, builds a new popup of the activity's group items anchored to its
 * toolbar; a selection is then handled by WCListPopItemClickListener.
 */
package com.dalrinor.workspace.card.controller.activity;

import android.view.View;

import com.dalrinor.crm2.sale.view.pop.PopCenterView;

class WCListTitleClickListener implements View.OnClickListener {
    final CardWCListActivity activity;

    WCListTitleClickListener(CardWCListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        PopCenterView popView = new PopCenterView(activity);
        popView.show(activity.getToolbar(), activity.groupItems, new WCListPopItemClickListener(this));
    }
}
