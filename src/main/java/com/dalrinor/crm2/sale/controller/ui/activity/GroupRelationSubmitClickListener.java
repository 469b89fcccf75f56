/*
 * Builds and sends the group relation update for one customer. The adapter's current selection
 * becomes to_group_ids, and the groups the customer already had become from_group_ids.
 */
package com.dalrinor.crm2.sale.controller.ui.activity;

import android.view.View;

import com.dalrinor.core.utils.ListUtils;
import com.dalrinor.crm2.sale.model.request.GroupRelationUpdateRequest;
import com.dalrinor.utils.CommonUtils;

/*
 * <p> 提交关联数据 </p>
 */
class GroupRelationSubmitClickListener implements View.OnClickListener {

    final GroupRelationControlActivity activity;

    GroupRelationSubmitClickListener(GroupRelationControlActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // selectedGroupIds is cleared first so it mirrors the adapter exactly, instead of adding
        // onto an earlier submit.
        activity.selectedGroupIds.clear();
        activity.selectedGroupIds.addAll(activity.groupSelectAdapter.getSelectedIds());

        GroupRelationUpdateRequest request = activity.initEmptyViews();
        // Only this one customer's id is sent, as a string.
        request.customer_ids = String.valueOf(activity.customerId);
        request.to_group_ids = CommonUtils.joinList(activity.selectedGroupIds);
        // from_group_ids is set only when the customer already had groups. Otherwise it keeps the
        // value from initEmptyViews.
        if (!ListUtils.isEmpty(activity.defaultGroupIds)) {
            request.from_group_ids = CommonUtils.joinList(activity.defaultGroupIds);
        }

        activity.submitRelationUpdate(request);
    }

}
