/*
 * After each item tap it reads the selected ids from the adapter and shows their count in the
 * title. It also switches the header action between select-all and deselect-all, setting
 * pendingLoad true only when every user is selected.
 */
package com.dalrinor.workspace.card.controller.activity;

import com.dalrinor.core.utils.BaseItemViewType;

class WCListItemViewClickListener implements BaseItemViewType.OnItemViewClickListener {
    final CardWCListActivity activity;

    WCListItemViewClickListener(CardWCListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void OnItemViewClick(Object item, int position) {
        activity.selectedUserIds = activity.groupAdapter.getSelectedIds();
        activity.setTitle("已选" + activity.selectedUserIds.size() + "项");
        if (activity.selectedUserIds.size() < activity.users.size()) {
            activity.pendingLoad = false;
            activity.titleText.setText("全部选择");
        } else {
            activity.pendingLoad = true;
            activity.titleText.setText("取消全选");
        }
    }

}
