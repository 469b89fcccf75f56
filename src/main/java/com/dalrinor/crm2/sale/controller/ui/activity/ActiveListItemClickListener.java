/*
 * Turns a click on a row of the followed list into opening that row's detail screen, by reading
 * the clicked item from the activity's own list and handing it to openDetail.
 */
package com.dalrinor.crm2.sale.controller.ui.activity;

import com.dalrinor.core.utils.BaseItemViewType;
import com.dalrinor.crm2.sale.model.vo.FollowedModel;

class ActiveListItemClickListener implements BaseItemViewType.OnItemViewClickListener {
    final ActiveListActivity activity;

    ActiveListItemClickListener(ActiveListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void OnItemViewClick(Object o, int i) {
        // The item is taken by position from activity.items, not from the Object argument, so
        // every clickable position must hold a FollowedModel or the cast throws.
        FollowedModel m = (FollowedModel) activity.items.get(i);
        activity.openDetail(m);
    }
}
