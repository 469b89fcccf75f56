/*
 * Binds group search results to the shared search item layout. The single-user avatar is swapped
 * for a composite group avatar built from the creator and members, the member count is appended to
 * the title, and tapping opens the group chat.
 */
package com.dalrinor.search.controller.adapter;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.dalrinor.R;
import com.dalrinor.im2.controller.activity.ChatMessageActivity;
import com.dalrinor.im2.model.database.entity.DBGroup;
import com.dalrinor.im2.view.GroupAvatorView;
import com.dalrinor.mail2.common.basic.adapter.absListView.HelperAdapter;
import com.dalrinor.mail2.common.basic.adapter.absListView.HelperHolder;
import com.dalrinor.user.view.UserIconImageView;

import java.util.ArrayList;
import java.util.List;

public class GroupSortAdapter extends HelperAdapter<DBGroup> {

    public GroupSortAdapter(List<DBGroup> mList, Activity context) {
        super(mList, context, R.layout.item_search);
    }

    @Override
    public void convert(HelperHolder viewHolder, int position, final DBGroup dbGroup) {
        View content_layout = viewHolder.getView(R.id.content_layout);
        TextView tvTitle = (TextView) viewHolder.getView(R.id.title);
        UserIconImageView circleView = (UserIconImageView) viewHolder.getView(R.id.circle_image_head_commen);
        circleView.setVisibility(View.GONE);
        GroupAvatorView rl_image_head = (GroupAvatorView) viewHolder.getView(R.id.rl_image_head);
        rl_image_head.setVisibility(View.VISIBLE);
        List<String> memberIdList = null;
        // The members are copied before the creator is inserted, so the group's own member list is
        // not changed.
        memberIdList=dbGroup.getMembers() != null ? new ArrayList<String>(dbGroup.getMembers()) : new ArrayList<String>();
        // The creator always comes first in the avatar list. For example, members [a, b] give
        // [creator, a, b].
        memberIdList.add(0,dbGroup.getCreator());

        rl_image_head.setUsers(memberIdList);
        String groupName = dbGroup.getGName();
        // The count uses only getMembers, so members [a, b] show "name(2人)" even though the avatar
        // has three entries; with null members the title shows only the name.
        if (dbGroup.getMembers()!= null) {
            tvTitle.setText(groupName+"(" +dbGroup.getMembers().size()+"人"+")");

        } else {
            tvTitle.setText( groupName);
        }
        content_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ChatMessageActivity.startChat(mContext, dbGroup.getGroupId(), dbGroup.getGName());
            }
        });
    }


}
