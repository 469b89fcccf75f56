/*
 * Binds message search results that all belong to one chat, which keyword identifies. Each row
 * shows the matched text. The title and avatar are filled later, either by UserNameCallback after
 * a user lookup or by GroupHeadCallback after a group lookup. A tap opens the chat at that message
 * through MessageClickListener.
 */
package com.dalrinor.search.adapter;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.dalrinor.R;
import com.dalrinor.adapter.ConvertViewHolder;
import com.dalrinor.adapter.ItemEnabledAdapter;
import com.dalrinor.core.utils.RegularUtils;
import com.dalrinor.im2.model.bean.SearchTextContent;
import com.dalrinor.im2.model.socket.IMGroupManager;
import com.dalrinor.im2.utils.UserHelper;
import com.dalrinor.im2.view.GroupAvatorView;
import com.dalrinor.user.view.UserIconImageView;

import java.util.List;

public class MessageSearchAdapter extends ItemEnabledAdapter<SearchTextContent> {

    /**
     * This is a chat identifier shared by every row, not a search term. It is package-private so
     * MessageClickListener can read it.
     */
    String keyword;

    public MessageSearchAdapter(Activity activity, List<SearchTextContent> mChatSearchDataList, String keyword) {
        super(mChatSearchDataList, activity, R.layout.item_search_message);
        this.keyword = keyword;
    }

    @Override
    public void convert(ConvertViewHolder holder, int position, SearchTextContent textContent) {

        TextView title = (TextView) holder.findView(R.id.title);
        GroupAvatorView mGroupAvatorView = (GroupAvatorView)holder.findView(R.id.group_headview);
        UserIconImageView head = (UserIconImageView) holder.findView(R.id.person_headview);

        ((TextView) holder.findView(R.id.tv_search_content)).setText(textContent.getText());

        // a numeric id is a single user's chat, anything else a group's
        if (RegularUtils.isNumeric(keyword)) {
            head.setVisibility(View.VISIBLE);
            mGroupAvatorView.setVisibility(View.GONE);
            // The avatar is shown directly from the numeric id. The name arrives later through
            // UserNameCallback, which writes both the text and the tag of title.
            UserHelper.displayAvatar(head, Long.parseLong(keyword));
            UserHelper.getUserInfo2(Long.parseLong(keyword),new UserNameCallback(this,title));
        } else {
            // In the group branch, the visibility of the two head views is left to
            // GroupHeadCallback, which sets both once the group is known.
            IMGroupManager.getInstance().getGroupInfo(keyword,new GroupHeadCallback(this,title,mGroupAvatorView,head));
        }

        holder.findView(R.id.message_layout).setOnClickListener(new MessageClickListener(this,title,textContent));

    }
}
