/*
 * Fills each row of the message search results with a conversation's name, avatar and count of
 * matching messages, and opens WatchMoreActivity for that conversation on tap. For single-user
 * sessions the row shows the person's avatar and loads the username through UsernameBinder. Group
 * sessions are handed to GroupHeadRefreshCallback together with both avatar views.
 */
package com.dalrinor.search.adapter;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.dalrinor.R;
import com.dalrinor.common.bean.SearchMessageCount;
import com.dalrinor.core.utils.RegularUtils;
import com.dalrinor.im2.model.socket.IMGroupManager;
import com.dalrinor.im2.utils.UserHelper;
import com.dalrinor.im2.view.GroupAvatorView;
import com.dalrinor.adapter.ConvertViewHolder;
import com.dalrinor.adapter.ItemEnabledAdapter;
import com.dalrinor.user.view.UserIconImageView;

import java.util.List;

public class SearchMessageAdapter extends ItemEnabledAdapter<SearchMessageCount> {

    public SearchMessageAdapter(List<SearchMessageCount> data, Activity activity) {
        super(data, activity, R.layout.item_search_message);
    }

    @Override
    public void convert(ConvertViewHolder holder, int position, SearchMessageCount item) {
        TextView tvGroupName = (TextView) holder.findView(R.id.title);
        TextView tvMsg = (TextView) holder.findView(R.id.tv_search_content);
        GroupAvatorView avGroup = (GroupAvatorView) holder.findView(R.id.group_headview);
        UserIconImageView imPerson = (UserIconImageView) holder.findView(R.id.person_headview);
        // For example, a count of 5 gives "包含5条相关聊天记录".
        tvMsg.setText("包含" + item.getNumber() + "条相关聊天记录");
        // a numeric session id is a single user, anything else is a group
        if (RegularUtils.isNumeric(item.getSessionId())) {
            imPerson.setVisibility(View.VISIBLE);
            avGroup.setVisibility(View.GONE);
            UserHelper.displayAvatar(imPerson, Long.parseLong(item.getSessionId()));
            // UsernameBinder writes the name into tvGroupName when the lookup finishes.
            UserHelper.getUserInfo2(Long.parseLong(item.getSessionId()), new UsernameBinder(this, tvGroupName));
        } else {
            // In this branch visibility is not set here; the callback receives both avatar views.
            IMGroupManager.getInstance().getGroupInfo(item.getSessionId(), new GroupHeadRefreshCallback(this, tvGroupName, avGroup, imPerson));
        }
        // A new listener is made for each bind and captures this row's item, so a tap opens the
        // conversation last bound to the row.
        holder.findView(R.id.message_layout).setOnClickListener(new WatchMoreClickListener(this, item));
    }
}
