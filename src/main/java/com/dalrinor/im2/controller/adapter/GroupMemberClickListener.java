/*
 * Handles a tap on a group member row according to the adapter's mode: mode 0 opens the user's
 * profile, mode 3 with a member listener reports a display name, and any other case toggles the
 * member in the adapter's selection.
 */
package com.dalrinor.im2.controller.adapter;

import android.content.Intent;
import android.view.View;

import com.dalrinor.im2.controller.bean.GroupMember;
import com.dalrinor.im2.utils.UserHelper;
import com.dalrinor.user.controller.activity.UserInfoActivity;

class GroupMemberClickListener implements View.OnClickListener {
    final GroupMembersAdapter adapter;
    final GroupMember member;

    GroupMemberClickListener(GroupMembersAdapter adapter, GroupMember member) {
        this.adapter = adapter;
        this.member = member;
    }

    @Override
    public void onClick(View v) {
        if (adapter.mode == 0) {
            Intent intent = new Intent(adapter.context, UserInfoActivity.class);
            intent.putExtra("uid", member.getUserId());
            adapter.context.startActivity(intent);
        } else if (adapter.mode == 3 && adapter.memberClickListener != null) {
            // User id "0" stands for all members and is reported with a fixed label; other ids are
            // looked up and reported by UsernameCallback.
            if (!member.getUserId().equals("0")) {
                UserHelper.getUserInfo2(Long.parseLong(member.getUserId()), new UsernameCallback(this));
            } else {
                adapter.memberClickListener.onClick("所有成员");
            }
        } else {
            // The id must parse as a long, and checkedListener must be set because it is called
            // without a null check.
            if (adapter.selectedIds.contains(Long.valueOf(member.getUserId()))) {
                adapter.removeSelected(Long.valueOf(member.getUserId()));
                adapter.checkedListener.onRemoveItem(member);
            } else {
                adapter.addSelected(Long.valueOf(member.getUserId()));
                adapter.checkedListener.onAddItem(member);
            }
            adapter.notifyDataSetChanged();
        }
    }
}
