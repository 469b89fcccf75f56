/*
 * Does the same header filling as GroupHeadCallback, but its owner is a SearchMessageAdapter. When
 * the DBGroup lookup finishes, it sets the title text and tag and chooses between the combined
 * group avatar and the single default head. Errors are passed to DatabaseCallbackUtils.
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

class GroupHeadRefreshCallback implements DMListener<DBGroup> {
    final SearchMessageAdapter owner;
    final TextView nameView;
    final GroupAvatorView avatarView;
    final UserIconImageView userIconView;
    GroupHeadRefreshCallback(SearchMessageAdapter searchMessageAdapter, TextView textView, GroupAvatorView groupAvatorView, UserIconImageView userIconImageView) {
        this.owner = searchMessageAdapter;
        this.nameView = textView;
        this.avatarView = groupAvatorView;
        this.userIconView = userIconImageView;
    }

    public void onFinish(DBGroup dbGroup) {
        if (dbGroup != null) {
            this.nameView.setText(dbGroup.getGName());
            this.nameView.setTag(dbGroup.getGName());
            // A dismissed group shows its name with the default head. Both views get an explicit
            // visibility, so the group avatar is hidden even if it was visible before.
            if (dbGroup.isDismiss()) {
                this.avatarView.setVisibility(View.GONE);
                this.userIconView.setVisibility(View.VISIBLE);
                this.userIconView.setImageResource(R.drawable.head_default);
                this.userIconView.setLeader(false);
                return;
            }
            this.userIconView.setVisibility(View.GONE);
            this.avatarView.setVisibility(View.VISIBLE);
            // The avatar list is the creator followed by the members. For example, creator 9 with
            // members [2, 4] gives [9, 2, 4].
            List<String>  userlist = new ArrayList<>();
            userlist.add(dbGroup.getCreator());
            userlist.addAll(dbGroup.getMembers());
            this.avatarView.setUsers(userlist);
            return;
        }
        // A null group means the lookup found nothing. The title text and tag both get a fixed
        // unknown-group label, and the default head is shown with setLeader(false).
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
