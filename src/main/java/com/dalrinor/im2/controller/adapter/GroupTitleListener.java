/*
 * Fills a conversation row's group header once group info arrives: the title with member count,
 * the avatar kind and the type icon. It also records the group name in the adapter's nameCache.
 * The callback first compares its session id with the title view's keyed tag, so a row since
 * rebound to another session is left alone. A dismissed group shows a single icon chosen by quit
 * type instead of the member mosaic, and a null group clears the title and shows a default head.
 */
package com.dalrinor.im2.controller.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalrinor.R;
import com.dalrinor.core.model.database.callback.DMListener;
import com.dalrinor.core.model.database.callback.DatabaseCallbackUtils;
import com.dalrinor.im2.model.database.group.entity.DBGroup;
import com.dalrinor.im2.view.GroupAvaterView;
import com.dalrinor.user.view.UserIconImageView;

class GroupTitleListener implements DMListener<DBGroup> {
    final ConversationAdapter adapter;
    final String sessionId;
    final TextView titleView;
    final GroupAvaterView groupAvatarView;
    final UserIconImageView leaderIconView;
    final ImageView systemIconView;
    GroupTitleListener(ConversationAdapter adapter,
                              String sessionId,
                              TextView titleView,
                              GroupAvaterView groupAvatarView,
                              UserIconImageView leaderIconView,
                              ImageView systemIconView) {
        this.adapter = adapter;
        this.sessionId = sessionId;
        this.titleView = titleView;
        this.groupAvatarView = groupAvatarView;
        this.leaderIconView = leaderIconView;
        this.systemIconView = systemIconView;
    }
    @Override
    public void onFinish(DBGroup dbGroup) {
        // The keyed tag is set by ConversationAdapter.bindHeader; if the row was rebound, the ids
        // differ and nothing is written.
        if (!sessionId.equals(titleView.getTag(R.id.tv_con_name))) {
            return;
        }
        if (dbGroup != null) {
            // A group named "Team" with 3 members shows "Team(3)".
            titleView.setText(dbGroup.getGName() + "(" + dbGroup.getMembers().size() + ")");
            // The plain tag holds the name and is separate from the keyed tag used for the session
            // check above.
            titleView.setTag(dbGroup.getGName());
            adapter.nameCache.put(sessionId, dbGroup.getGName());
            if (dbGroup.isDismiss()) {
                groupAvatarView.setVisibility(View.GONE);
                leaderIconView.setVisibility(View.VISIBLE);
                leaderIconView.setLeader(false);
                systemIconView.setVisibility(View.GONE);
                // getQuitType() is unboxed, so a null value throws NullPointerException. Values
                // other than 1, 2 or 3 leave the icon unchanged.
                if (dbGroup.getQuitType().intValue() == 2) {
                    leaderIconView.setImageResource(R.drawable.dissolution);
                } else if (dbGroup.getQuitType().intValue() == 3 ||
                        dbGroup.getQuitType().intValue() == 1)
                    leaderIconView.setImageResource(R.drawable.quit);
            } else {
                if (dbGroup.isSystem()) {
                    if (titleView.getTag().equals(dbGroup.getGName())) {
                        systemIconView.setVisibility(View.VISIBLE);
                        // Department groups get the department icon; any other system group gets
                        // the enterprise icon.
                        systemIconView.setImageResource(dbGroup.isDep() ? R.drawable.department : R.drawable.enterprise);
                    }
                } else {
                    systemIconView.setVisibility(View.GONE);
                }
                leaderIconView.setVisibility(View.GONE);
                groupAvatarView.setVisibility(View.VISIBLE);
                // The mosaic is drawn only when there is a creator and at least one member;
                // otherwise the view keeps its earlier content.
                if (!TextUtils.isEmpty(dbGroup.getCreator()) && !dbGroup.getMembers().isEmpty()) {
                    groupAvatarView.setGroupUsers(dbGroup.getCreator(), dbGroup.getMembers());
                }
            }
        } else {
            // For a missing group the cache entry is an empty string, so getConversationName
            // returns "" rather than null.
            titleView.setText("");
            titleView.setTag("");
            adapter.nameCache.put(sessionId, "");
            groupAvatarView.setVisibility(View.GONE);
            leaderIconView.setVisibility(View.VISIBLE);
            leaderIconView.setImageResource(R.drawable.head_default);
            leaderIconView.setLeader(false);
        }
    }
    @Override
    public void onError(String error) {
        DatabaseCallbackUtils.notifyError(this, error);
    }
}
