/*
 * Opens CardWCDetailActivity for a tapped WC list row and passes the row's relation id.
 */
package com.dalrinor.workspace.card.controller.activity;

import android.content.Intent;

import com.dalrinor.core.utils.BaseItemViewType;
import com.dalrinor.workspace.card.model.bean.WCBean;

class WCListItemClickListener implements BaseItemViewType.OnItemViewClickListener {
    final CardWCListActivity activity;

    WCListItemClickListener(CardWCListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void OnItemViewClick(Object o, int i) {
        // Position i indexes activity.users directly, so it must match the adapter's row order.
        WCBean wcBean = activity.users.get(i);
        Intent intent = new Intent(activity, CardWCDetailActivity.class);
        intent.putExtra(CardWCDetailActivity.intentIdKey, wcBean.getRelation_id());
        activity.startActivity(intent);
    }
}
