/*
 * Handles a group lookup started from an item click. For a normal group it passes the clicked
 * item's title and the owner's group id to the adapter's handleItemClick; otherwise it shows a
 * toast with the status text for the group's quit type. A null group does nothing.
 */
package com.dalrinor.im2.controller.adapter;

import com.dalrinor.core.model.database.callback.DMListener;
import com.dalrinor.core.model.database.callback.DatabaseCallbackUtils;
import com.dalrinor.foundation.utils.ToastUtils;
import com.dalrinor.im2.controller.interfaces.GroupStatus;
import com.dalrinor.im2.model.database.group.entity.DBGroup;

class GroupStatusListener implements DMListener<DBGroup> {
    final ItemClickListener owner;
    final int position;

    GroupStatusListener(ItemClickListener owner, int position) {
        this.owner = owner;
        this.position = position;
    }

    @Override
    public void onFinish(DBGroup entity) {
        if (entity != null) {
            if (entity.isNormalGroup()) {
                // The title is read from the adapter's item list at the captured position when the
                // lookup finishes, not when the click happened.
                owner.adapter.handleItemClick(owner.adapter.items.get(position).getTitle(), owner.groupId);
            } else {
                ToastUtils.showToast(GroupStatus.valueOf(entity.getQuitType()).getStatus());
            }
        }
    }

    @Override
    public void onError(String error) {
        DatabaseCallbackUtils.notifyError(this, error);
    }
}
