/*
 * Binds each DBGroup from group search into an item_search row. The single head and dial views are
 * hidden, and the combined avatar shows the creator and then the members. The title appends the
 * member count, and a tap on the content layout opens the group chat through GroupClickListener.
 */
package com.dalrinor.search.adapter;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.dalrinor.R;
import com.dalrinor.adapter.ConvertViewHolder;
import com.dalrinor.adapter.ItemEnabledAdapter;
import com.dalrinor.im2.model.database.group.entity.DBGroup;
import com.dalrinor.im2.view.GroupAvatorView;
import com.dalrinor.user.view.UserIconImageView;

import java.util.ArrayList;
import java.util.List;

public class GroupSearchAdapter extends ItemEnabledAdapter<DBGroup> {

    public GroupSearchAdapter(List<DBGroup> mFriendLists, Activity activity) {
        super(mFriendLists, activity, R.layout.item_search);
    }

    @Override
    public void convert(ConvertViewHolder holder, int position, DBGroup dbGroup) {
        View contentLayout = holder.findView(R.id.content_layout);
        TextView title = (TextView) holder.findView(R.id.title);

        UserIconImageView head = (UserIconImageView) holder.findView(R.id.circle_image_head_commen);
        head.setVisibility(View.GONE);

        GroupAvatorView mGroupAvatorView = (GroupAvatorView)holder.findView(R.id.rl_image_head);
        mGroupAvatorView.setVisibility(View.VISIBLE);

        View imgDial = holder.findView(R.id.img_dial);
        imgDial.setVisibility(View.GONE);

        List<String> users = new ArrayList<>(dbGroup.getMembers());
        // Inserting at index 0 puts the creator first, matching the order GroupHeadCallback
        // builds. For example, members [3, 5] with creator 7 give [7, 3, 5].
        users.add(0,dbGroup.getCreator());
        mGroupAvatorView.setUsers(users);
        String groupName = dbGroup.getGName();
        // The title adds the member count in parentheses. For example, a group named Sales with 4
        // members shows Sales(4人).
        if(dbGroup.getMembers() != null){
            title.setText(groupName + "(" + dbGroup.getMembers().size() + "人)");
        } else {
            title.setText(groupName);
        }

        // A new listener is created on each bind and captures this row's group, so the click
        // always opens the group shown in the row.
        contentLayout.setOnClickListener(new GroupClickListener(this,dbGroup));
    }
}
