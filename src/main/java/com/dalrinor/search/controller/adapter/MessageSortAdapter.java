/*
 * Binds per-conversation match counts to list rows: the subtitle states how many chat records
 * matched, and the title and avatar come from the row's own session id. A numeric session id is
 * parsed as a user id and resolved through IMUserUtils. Any other id is fetched as a group from
 * IMGroupManager. Both lookups fill the row inside DMListener callbacks. Tapping a row opens
 * WatchMoreActivity with the whole count object.
 */
package com.dalrinor.search.controller.adapter;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.dalrinor.R;
import com.dalrinor.common.bean.SearchMessageCount;
import com.dalrinor.core.model.database.callback.DMListener;
import com.dalrinor.core.utils.RegularUtils;
import com.dalrinor.im2.model.database.group.entity.DBGroup;
import com.dalrinor.im2.model.socket.IMGroupManager;
import com.dalrinor.im2.utils.IMUserUtils;
import com.dalrinor.im2.view.GroupAvatorView;
import com.dalrinor.mail2.common.basic.adapter.absListView.HelperAdapter;
import com.dalrinor.mail2.common.basic.adapter.absListView.HelperHolder;
import com.dalrinor.search.controller.activity.WatchMoreActivity;
import com.dalrinor.user.model.database.entity.DBUserInfo;
import com.dalrinor.user.view.UserIconImageView;

import java.util.ArrayList;
import java.util.List;

/**
 * Each row carries its own session id, so one list can hold both group and one-to-one
 * conversations.
 */
public class MessageSortAdapter extends HelperAdapter<SearchMessageCount> {

    public MessageSortAdapter(List<SearchMessageCount> mList, Activity context) {
        super(mList, context, R.layout.item_search_message);
    }

    @Override
    public void convert(HelperHolder viewHolder, int position, final SearchMessageCount searchMessage) {
        final TextView tvName = (TextView) viewHolder.getView(R.id.title);
        final TextView tvLetter = (TextView) viewHolder.getView(R.id.tv_search_content);
        final GroupAvatorView groupAvatorView = (GroupAvatorView) viewHolder.getView(R.id.group_headview);
        final UserIconImageView picView = (UserIconImageView) viewHolder.getView(R.id.person_headview);
        // The count is concatenated into a fixed sentence; a count of 3 puts "3" between its two
        // halves.
        tvLetter.setText("包含" + searchMessage.getNumber() + "条相关聊天记录");

        // Routing on the id's form: numeric means a user, anything else a group.
        if (!RegularUtils.isNumeric(searchMessage.getSessionId())) {
            IMGroupManager.getInstance().getGroupInfo(searchMessage.getSessionId(), new DMListener<DBGroup>() {
                @Override
                public void onFinish(DBGroup data) {
                    if (data != null) {
                        tvName.setText(data.getGName());
                        tvName.setTag(data.getGName());
                        // Dismissed groups fall back to the single default head image with the
                        // leader marker off, hiding the member grid.
                        if (data.isDismiss()) {
                            groupAvatorView.setVisibility(View.GONE);
                            picView.setVisibility(View.VISIBLE);
                            picView.setImageResource(R.drawable.head_default);
                            picView.setLeader(false);
                        } else {
                            picView.setVisibility(View.GONE);
                            groupAvatorView.setVisibility(View.VISIBLE);
                            // Creator first, then members, form the list given to the avatar grid.
                            List<String> users = new ArrayList<>();
                            users.add(data.getCreator());
                            users.addAll(data.getMembers());
                            groupAvatorView.setUsers(users);
                        }
                    } else {
                        // A null group result shows a fixed placeholder title and the default
                        // image.
                        tvName.setText("未知的群组");
                        tvName.setTag("未知的群组");
                        groupAvatorView.setVisibility(View.GONE);
                        picView.setVisibility(View.VISIBLE);
                        picView.setImageResource(R.drawable.head_default);
                        picView.setLeader(false);
                    }
                }

            });
        }else{
            picView.setVisibility(View.VISIBLE);
            groupAvatorView.setVisibility(View.GONE);
            // The id is parsed separately for the avatar and for the user lookup; the avatar is
            // requested without waiting for the record.
            IMUserUtils.displayUserAvatar(picView, Long.parseLong(searchMessage.getSessionId()));
            IMUserUtils.getUserInfoById( Long.parseLong(searchMessage.getSessionId()) , new DMListener<DBUserInfo>() {
                @Override
                public void onFinish(DBUserInfo data) {
                    // No user record leaves the title empty.
                    String username = "";
                    if (data != null) {
                        username = data.getUsername();
                    }
                    tvName.setText(username);
                    tvName.setTag(username);
                }
            });
        }

        viewHolder.getView(R.id.message_layout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes null and the fixed value 4 along with the whole count object to the
                // activity.
                WatchMoreActivity.start(mContext, null, 4, searchMessage);
            }
        });

    }

}
