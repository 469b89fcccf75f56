/*
 * Renders each message whose isNewType flag is set as a system-style row with a fixed notice text
 * and a time stamp, in place of its real content.
 */
package com.dalrinor.im2.controller.delegate;

import android.widget.TextView;

import com.dalrinor.R;
import com.dalrinor.im2.model.bean.ChatMessage;
import com.dalrinor.im2.utils.tools.TimeUtil;
import com.zhy.adapter.recyclerview.base.ItemViewDelegate;
import com.zhy.adapter.recyclerview.base.ViewHolder;
import com.telnozo.utils.log;

import java.util.List;

public class UnKnownMessageDelegate implements ItemViewDelegate<ChatMessage>{

    /**
     * Stored as the caller's own list reference, so later changes to that list are seen here.
     */
    private List<ChatMessage> chats;

    public UnKnownMessageDelegate(List<ChatMessage> chats) {
        this.chats = chats;
    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.item_im2_chat_system_view;
    }

    @Override
    public boolean isForViewType(ChatMessage item, int position) {
        // The position argument plays no part in the choice.
        return item.isNewType();
    }

    @Override
    public void convert(ViewHolder holder, final ChatMessage chat, int position) {
        log.w(" chat ==> " + chat);
        TextView textView = holder.getView(R.id.item_chat_system_info);
        TextView sysMsgTime = holder.getView(R.id.item_chat_system_timesTamp);
        textView.setText("暂不支持该消息类型");
        // Uses the holder's current layout position, not the position argument, to pick this row's
        // entry in the shared list.
        TimeUtil.setChatMsgTime(chats,sysMsgTime,holder.getLayoutPosition());
    }
}
