/*
 * Binds each text-search hit inside one conversation to a list row: the snippet goes in directly,
 * while the title and avatar come from the adapter-wide session id. A session id that RegularUtils
 * reports as numeric is parsed as a user id and resolved through IMUserUtils. Any other id is
 * looked up as a group through IMGroupManager. Both lookups answer through DMListener callbacks
 * that write the title view, and a tap opens the chat at the hit's message id with whatever title
 * the view holds at that moment.
 */
package com.dalrinor.search.controller.adapter;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.dalrinor.R;
import com.dalrinor.core.model.database.callback.DMListener;
import com.dalrinor.core.utils.RegularUtils;
import com.dalrinor.im2.controller.activity.ChatMessageActivity;
import com.dalrinor.im2.model.bean.SearchTextContent;
import com.dalrinor.im2.model.database.group.entity.DBGroup;
import com.dalrinor.im2.model.socket.IMGroupManager;
import com.dalrinor.im2.utils.IMUserUtils;
import com.dalrinor.im2.view.GroupAvatorView;
import com.dalrinor.mail2.common.basic.adapter.absListView.HelperAdapter;
import com.dalrinor.mail2.common.basic.adapter.absListView.HelperHolder;
import com.dalrinor.user.model.database.entity.DBUserInfo;
import com.dalrinor.user.view.UserIconImageView;

import java.util.ArrayList;
import java.util.List;

public class MessageSort2Adapter extends HelperAdapter<SearchTextContent> {

    /**
     * One conversation shared by every row; it drives the title lookup and is passed on to the
     * chat screen when a row is tapped.
     */
    private String sessionId;

    public MessageSort2Adapter(Activity context, List<SearchTextContent> mList, String seesionid) {
        super(mList, context, R.layout.item_search_message);
        sessionId = seesionid;
    }

    @Override
    public void convert(HelperHolder viewHolder, int position, final SearchTextContent searchMessage) {
        final TextView tvName = (TextView) viewHolder.getView(R.id.title);
        final GroupAvatorView groupAvatorView = (GroupAvatorView) viewHolder.getView(R.id.group_headview);
        final UserIconImageView picView = (UserIconImageView) viewHolder.getView(R.id.person_headview);
        TextView tv_search_content = (TextView) viewHolder.getView(R.id.tv_search_content);

        tv_search_content.setText(searchMessage.getText());

        // Non-numeric ids take the group path; a numeric id such as "10042" takes the else branch
        // and is parsed to 10042L.
        if (!RegularUtils.isNumeric(sessionId) ) {
            IMGroupManager.getInstance().getGroupInfo(sessionId, new DMListener<DBGroup>() {
                @Override
                public void onFinish(DBGroup data) {
                    if (data != null) {
                        tvName.setText(data.getGName());
                        tvName.setTag(data.getGName());
                        // A dismissed group gets no member grid: the single default head image is
                        // shown instead, with the leader marker cleared.
                        if (data.isDismiss()) {
                            groupAvatorView.setVisibility(View.GONE);
                            picView.setVisibility(View.VISIBLE);
                            picView.setImageResource(R.drawable.head_default);
                            picView.setLeader(false);
                        } else {
                            picView.setVisibility(View.GONE);
                            groupAvatorView.setVisibility(View.VISIBLE);
                            // The creator is placed ahead of the members in the list handed to the
                            // avatar grid.
                            List<String> users = new ArrayList<>();
                            users.add(data.getCreator());
                            users.addAll(data.getMembers());
                            groupAvatorView.setUsers(users);
                        }
                    } else {
                        // A null group gets a fixed placeholder title and the same default-image
                        // look as a dismissed group.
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
            // The avatar is requested at once; only the title waits for the user record.
            IMUserUtils.displayUserAvatar(picView, Long.parseLong(sessionId));
            IMUserUtils.getUserInfoById( Long.parseLong(sessionId) , new DMListener<DBUserInfo>() {
                @Override
                public void onFinish(DBUserInfo data) {
                    // A missing user record leaves the title blank rather than showing a
                    // placeholder as the group path does.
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
                // The title is read at click time, so the name passed on is whatever the lookup
                // callback has written by then.
                ChatMessageActivity.startChatWithMessage(mContext, sessionId, tvName.getText().toString(), searchMessage.getMsgId());
            }
        });
    }

}
