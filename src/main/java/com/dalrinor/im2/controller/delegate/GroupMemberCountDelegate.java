/*
 * Binds the member-count row of the chat settings list. Each type-2 item is cast to ChatConfigItem
 * and shown as its name followed by its value in parentheses. The row is made clickable, so a tap
 * reaches the listener through GroupMemberCountClickListener.
 */
package com.dalrinor.im2.controller.delegate;

import android.widget.TextView;

import com.dalrinor.R;
import com.dalrinor.im2.controller.bean.BaseChatItem;
import com.dalrinor.im2.controller.bean.ChatConfigItem;
import com.dalrinor.im2.controller.interfaces.ChatSettingOperateListener;
import com.zhy.adapter.recyclerview.base.ItemViewDelegate;
import com.zhy.adapter.recyclerview.base.ViewHolder;

/**
 * 显示聊天群组成员
 */
public class GroupMemberCountDelegate implements ItemViewDelegate<BaseChatItem> {
    /**
     * Package-visible so GroupMemberCountClickListener can read it at tap time; it may be null.
     */
    ChatSettingOperateListener listener;

    public GroupMemberCountDelegate(ChatSettingOperateListener listener) {
        this.listener = listener;
    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.item_setting_member_count;
    }

    @Override
    public boolean isForViewType(BaseChatItem item, int position) {
        return item.getType() == 2;
    }

    @Override
    public void convert(ViewHolder holder, BaseChatItem item, int position) {
        ChatConfigItem configItem = (ChatConfigItem) item;
        TextView tvConfigMembers = holder.getView(R.id.tv_config_members);
        // For example, the name "Members" and the value 12 give "Members(12)".
        tvConfigMembers.setText(configItem.getName() + "(" + configItem.getValue() + ")");
        holder.getConvertView().setOnClickListener(new GroupMemberCountClickListener(this));
    }
}
