/*
 * Keeps the checked-user view of the group-members screen in step with selections. Each added or
 * removed member is turned into a contact UserItem by its user id. onComplete does nothing.
 */
package com.dalrinor.im2.controller.activity;

import com.dalrinor.im2.controller.bean.GroupMember;
import com.dalrinor.im2.controller.interfaces.UserCheckedListener;
import com.dalrinor.user.controller.bean.UserItem;

import java.util.List;

class GroupMembersCheckedListener implements UserCheckedListener {
    final GroupMembersActivity activity;

    GroupMembersCheckedListener(GroupMembersActivity activity) {
        this.activity = activity;
    }

    @Override 
    public void onAddItem(GroupMember item) {
        this.activity.userCheckedView.addData(UserItem.createContact(item.getUserId()));
        // Only when showType is 1 are the member's details also loaded after the member is added
        // to the checked view.
        if (this.activity.showType == 1) {
            this.activity.loadMemberInfo(item);
        }
    }

    @Override 
    public void onRemoveItem(GroupMember item) {
        this.activity.userCheckedView.removeData(UserItem.createContact(item.getUserId()));
    }

    @Override 
    public void onComplete(List<GroupMember> completedItems) {
    }
}
