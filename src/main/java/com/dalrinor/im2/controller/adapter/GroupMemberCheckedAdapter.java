/*
 * Binds each GroupMember to the checked-user item layout, showing only the member's avatar.
 * convert casts every item to GroupMember, so the list must hold only that type.
 */
package com.dalrinor.im2.controller.adapter;

import com.chad.library.adapter.base.BaseViewHolder;
import com.dalrinor.R;
import com.dalrinor.core.adapter.BasicAdapter;
import com.dalrinor.im2.controller.bean.GroupMember;
import com.dalrinor.user.UserManager;
import com.dalrinor.user.view.UserIconImageView;

import java.util.List;

public class GroupMemberCheckedAdapter extends BasicAdapter {

    @Override
    protected void convert(BaseViewHolder holder, Object data) {
        bindMember(holder, (GroupMember) data);
    }

    protected void bindMember(BaseViewHolder holder, GroupMember member) {
        UserIconImageView imageView = (UserIconImageView) holder.getView(R.id.round_image_view);
        // The user id string must be numeric; parseLong throws NumberFormatException otherwise,
        // including for null.
        UserManager.getInstance().displayUserAvatar(imageView, Long.parseLong(member.getUserId()));
    }

    public GroupMemberCheckedAdapter(List<GroupMember> data) {
        super(R.layout.widget_user_checked_item_user, data);
    }
}
