/*
 * Binds each left message into a row of item_card_leave_message, showing a circular avatar from
 * the head URL, the sender name, a formatted time, the content and an unread marker. The zhy
 * CommonAdapter base inflates the layout and calls convert for each row.
 */
package com.dalrinor.workspace.card.controller.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.dalrinor.R;
import com.dalrinor.core.utils.ImageUtils;
import com.dalrinor.utils.CommonUtils;
import com.dalrinor.workspace.card.model.bean.CardLeaveMessage;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

public class CardLeaveMessageAdapter extends CommonAdapter<CardLeaveMessage> {
    private Context context;

    public CardLeaveMessageAdapter(Context context, List<CardLeaveMessage> datas) {
        super(context, R.layout.item_card_leave_message, datas);
        this.context = context;
    }

    @Override
    protected void convert(ViewHolder holder, CardLeaveMessage message, int position) {
        ImageUtils.displayCircleUrl(context, (ImageView) holder.getView(R.id.iv_head), message.getHeadUrl());
        holder.setText(R.id.tv_name, message.getName());
        holder.setText(R.id.tv_time, CommonUtils.formatDateTimeLong(message.getTime()));
        holder.setText(R.id.tv_content, message.getContent());
        // The dot shows only while the message is unread, and it is set on every bind, so a
        // recycled row never keeps the previous message's state.
        holder.setVisible(R.id.iv_point, !message.getRead());
    }
}
