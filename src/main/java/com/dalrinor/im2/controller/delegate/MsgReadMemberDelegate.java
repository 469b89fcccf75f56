/*
 * Draws one member row in a read-status list, showing the user's avatar (looked up by user id) and
 * the username. It handles only items of type 2, which MsgReadTitleDelegate excludes, so every
 * item goes to exactly one of the two delegates.
 */
package com.dalrinor.im2.controller.delegate;

import android.widget.TextView;

import com.dalrinor.R;
import com.dalrinor.im2.controller.bean.ChatUserInfoItem;
import com.dalrinor.im2.utils.UserHelper;
import com.dalrinor.user.view.UserIconImageView;
import com.zhy.adapter.recyclerview.base.ItemViewDelegate;
import com.zhy.adapter.recyclerview.base.ViewHolder;

public class MsgReadMemberDelegate implements ItemViewDelegate<ChatUserInfoItem> {

    public MsgReadMemberDelegate() {

    }

    @Override
    public boolean isForViewType(ChatUserInfoItem item, int position) {
        return item.getType() == 2;
    }

    @Override
    public void convert(ViewHolder holder, ChatUserInfoItem item, int position) {

        UserIconImageView userIconImageView = holder.getView(R.id.round_image_view_send);
        TextView textView = holder.getView(R.id.tvMemberName);
        // Assumes getUserInfo() is non-null for every item of type 2.
        UserHelper.displayAvatar(userIconImageView, item.getUserInfo().getId());
        textView.setText(item.getUserInfo().getUsername());


    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.item_im_msgread_list;
    }


}
