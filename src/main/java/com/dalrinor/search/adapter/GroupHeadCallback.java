/*
 * Fills a message-search row's title and avatar once MessageSearchAdapter's group lookup finishes.
 * A found group puts its name in both the text and the tag of the title. A dismissed or missing
 * group falls back to the single default head icon, while an active group shows a combined avatar
 * of its creator and members. Errors are passed to DatabaseCallbackUtils.
 */
package com.dalrinor.search.adapter;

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

class GroupHeadCallback implements DMListener<DBGroup> {
    final MessageSearchAdapter owner;
    final TextView nameView;
    final GroupAvatorView avatarView;
    final UserIconImageView userIconView;
    GroupHeadCallback(MessageSearchAdapter messageSearchAdapter, TextView textView, GroupAvatorView groupAvatorView, UserIconImageView userIconImageView) {
        this.owner = messageSearchAdapter;
        this.nameView = textView;
        this.avatarView = groupAvatorView;
        this.userIconView = userIconImageView;
    }

    public void onFinish(DBGroup dbGroup) {
        if (dbGroup != null) {
            this.nameView.setText(dbGroup.getGName());
            this.nameView.setTag(dbGroup.getGName());
            // A dismissed group keeps its name but swaps the group avatar for the default head.
            // Both visibilities are set explicitly, so whichever view was shown before gets
            // hidden.
            if (dbGroup.isDismiss()) {
                this.avatarView.setVisibility(View.GONE);
                this.userIconView.setVisibility(View.VISIBLE);
                this.userIconView.setImageResource(R.drawable.head_default);
                this.userIconView.setLeader(false);
                return;
            }
            this.userIconView.setVisibility(View.GONE);
            this.avatarView.setVisibility(View.VISIBLE);
            // The creator goes first and the members follow. For example, creator 7 with members
            // [3, 5] gives [7, 3, 5].
            List<String>  userlist = new ArrayList<>();
            userlist.add(dbGroup.getCreator());
            userlist.addAll(dbGroup.getMembers());
            this.avatarView.setUsers(userlist);
            return;
        }
        // No group was found. The title text and tag both get a fixed unknown-group label, and the
        // row shows the default head with setLeader(false).
        this.nameView.setText("未知的群组");
        this.nameView.setTag("未知的群组");
        this.avatarView.setVisibility(View.GONE);
        this.userIconView.setVisibility(View.VISIBLE);
        this.userIconView.setImageResource(R.drawable.head_default);
        this.userIconView.setLeader(false);
    }

    public void onError(String error) {
        DatabaseCallbackUtils.notifyError(this, error);
    }
}
