package com.dalrinor.workspace.card.controller.activity;

import android.view.View;

import com.dalrinor.workspace.card.view.CardPopView;

/**
 * A toolbar title click opens a popup of activity.groupItems, anchored to the toolbar.
 */
class WCListTitleClickListener implements View.OnClickListener {
    final CardWCListActivity activity;

    WCListTitleClickListener(CardWCListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        CardPopView popView = new CardPopView(activity);
        popView.show(activity.getToolbar(), activity.groupItems, new WCListPopItemClickListener(this));
    }
}
