/*
 * Binds type-1 items of the group settings grid, each a ChatMemberItem that carries a member id.
 * bindMember treats the ids "+" and "-" as the add and delete cells, which show a fixed icon and
 * no label. Every other id is treated as a numeric user id: its avatar is shown at once and its
 * name arrives later through GroupMemberNameCallback. The click handlers read this delegate's
 * listener field when tapped.
 */
package com.dalrinor.im2.controller.delegate;

import android.view.View;
import android.widget.TextView;

import app.log.LogUtil2;

import com.dalrinor.R;
import com.dalrinor.im2.controller.bean.BaseChatItem;
import com.dalrinor.im2.controller.bean.ChatMemberItem;
import com.dalrinor.im2.controller.interfaces.ChatSettingOperateListener;
import com.dalrinor.user.UserManager;
import com.dalrinor.user.view.UserIconImageView;
import com.zhy.adapter.recyclerview.base.ItemViewDelegate;
import com.zhy.adapter.recyclerview.base.ViewHolder;

/**
 * 群聊成员
 */
public class GroupSettingMembersDelegate implements ItemViewDelegate<BaseChatItem> {
    /**
     * Read by the cell click listeners at tap time; null turns every cell tap into a no-op.
     */
    ChatSettingOperateListener listener;

    public GroupSettingMembersDelegate(ChatSettingOperateListener listener) {
        this.listener = listener;
    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.group_setting_item;
    }

    @Override
    public boolean isForViewType(BaseChatItem item, int position) {
        LogUtil2.logWarning(" DRPSalesItem.getType() ==> " + item.getType());
        return item.getType() == 1;
    }

    @Override
    public void convert(ViewHolder holder, BaseChatItem item, int position) {
        ChatMemberItem DRPSalesItem = (ChatMemberItem) item;
        LogUtil2.logWarning(" DRPSalesItem ==> " + DRPSalesItem);
        UserIconImageView gvRoundImageView = holder.getView(R.id.round_image_view);
        TextView gvTextViewItem = holder.getView(R.id.gv_text_view_item);
        bindMember(DRPSalesItem.getMemberId(), gvRoundImageView, gvTextViewItem);
    }

    /**
     * A null memberId makes the String switch throw NullPointerException.
     */
    private void bindMember(String memberId, UserIconImageView gvRoundImageView, TextView gvTextViewItem) {
        switch (memberId) {
            case "+":
                gvRoundImageView.setImageResource(R.drawable.icon_add_circle);
                gvRoundImageView.hideAdminView();
                // The label is hidden here because views are recycled; the default branch makes it
                // VISIBLE again.
                gvTextViewItem.setVisibility(View.GONE);
                gvRoundImageView.setOnClickListener(new GroupAddMemberClickListener(this));
                break;
            case "-":
                gvRoundImageView.setImageResource(R.drawable.icon_delete);
                gvRoundImageView.hideAdminView();
                gvTextViewItem.setVisibility(View.GONE);
                gvRoundImageView.setOnClickListener(new GroupDeleteMemberClickListener(this));
                break;
            // Any id other than "+" or "-" must parse as a long, so a value such as "abc" throws
            // NumberFormatException.
            default:
                // 显示群成员
                gvTextViewItem.setVisibility(View.VISIBLE);

                //显示头像
                UserManager.getInstance().displayUserAvatar(gvRoundImageView, Long.parseLong(memberId));


                // The name is written into the label by the callback when the lookup finishes, not
                // in this method.
                UserManager.getInstance().getUserDataManager().getUserInfo(Long.parseLong(memberId), new GroupMemberNameCallback(this, gvTextViewItem));

                // 查看成员
                gvRoundImageView.setOnClickListener(new GroupMemberClickListener(this, memberId));
                break;
        }
    }
}
