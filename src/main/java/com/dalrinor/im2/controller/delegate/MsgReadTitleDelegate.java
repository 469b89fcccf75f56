/*
 * Draws the heading rows of the read-status list, meaning every item whose type is not 2; items of
 * type 3 are hidden and all others show their title text.
 */
package com.dalrinor.im2.controller.delegate;

import android.view.View;

import com.dalrinor.R;
import com.dalrinor.im2.controller.bean.ChatUserInfoItem;
import com.zhy.adapter.recyclerview.base.ItemViewDelegate;
import com.zhy.adapter.recyclerview.base.ViewHolder;

public class MsgReadTitleDelegate implements ItemViewDelegate<ChatUserInfoItem> {

    public MsgReadTitleDelegate() {
    }

    @Override
    public boolean isForViewType(ChatUserInfoItem item, int position) {
        return item.getType() != 2;
    }

    @Override
    public void convert(ViewHolder holder, ChatUserInfoItem item, int position) {

        // Visibility is set in both branches because a recycled row may have been hidden earlier
        // for a type 3 item.
        if (item.getType() == 3) {
            holder.getConvertView().setVisibility(View.GONE);
        } else {
            holder.getConvertView().setVisibility(View.VISIBLE);
            holder.setText(R.id.isReadtv, item.getTitle());
        }

    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.item_im_read_title;
    }
}
