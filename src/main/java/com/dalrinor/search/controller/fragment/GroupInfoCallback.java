/*
 * Fills one group row when the database lookup of a group returns. It writes the group name into
 * the name view and its tag, then shows exactly one of the two avatar views. A live group gets the
 * composite avatar built from its member ids. A dismissed group, or a null result, gets the single
 * default head icon instead. Errors are passed on to DatabaseCallbackUtils.
 */
package com.dalrinor.search.controller.fragment;

import android.view.View;
import android.widget.TextView;

import com.dalrinor.R;
import com.dalrinor.core.model.database.callback.DMListener;
import com.dalrinor.core.model.database.callback.DatabaseCallbackUtils;
import com.dalrinor.im2.model.database.group.entity.DBGroup;
import com.dalrinor.im2.view.GroupAvatorView;
import com.dalrinor.user.view.UserIconImageView;

import java.util.ArrayList;
import java.util.List;

class GroupInfoCallback implements DMListener<DBGroup> {
    final GlobalSearchDialogFragment fragment;
    final TextView nameView;
    final GroupAvatorView avatarView;
    final UserIconImageView iconView;

    GroupInfoCallback(GlobalSearchDialogFragment fragment, TextView nameView, GroupAvatorView avatarView, UserIconImageView iconView) {
        this.fragment = fragment;
        this.nameView = nameView;
        this.avatarView = avatarView;
        this.iconView = iconView;
    }

    @Override
    public void onFinish(DBGroup group) {
        if (group != null) {
            nameView.setText(group.getGName());
            // The tag mirrors the text, so both hold the same name after this callback.
            nameView.setTag(group.getGName());
            // Both views have their visibility set in every branch, because the pair is toggled
            // rather than recreated.
            if (group.isDismiss()) {
                avatarView.setVisibility(View.GONE);
                iconView.setVisibility(View.VISIBLE);
                iconView.setImageResource(R.drawable.head_default);
                iconView.setLeader(false);
            } else {
                iconView.setVisibility(View.GONE);
                avatarView.setVisibility(View.VISIBLE);
                // The member ids are copied into a new list before they go to the avatar view, so
                // the view does not hold the group's own list.
                List<String> idList = new ArrayList<>();
                idList.addAll(group.getMembers());
                avatarView.setUsers(idList);
            }
        } else {
            // A null result falls back to a fixed placeholder name and the default icon, the same
            // look as a dismissed group.
            nameView.setText("未知的群组");
            nameView.setTag("未知的群组");
            avatarView.setVisibility(View.GONE);
            iconView.setVisibility(View.VISIBLE);
            iconView.setImageResource(R.drawable.head_default);
            iconView.setLeader(false);
        }
    }

    @Override
    public void onError(String message) {
        DatabaseCallbackUtils.notifyError(this, message);
    }
}
