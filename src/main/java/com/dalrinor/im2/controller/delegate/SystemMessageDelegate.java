/*
 * Row binder for messages whose isNewType flag is set: it shows a fixed notice that the type is
 * not supported, plus the time header. It keeps the adapter's message list because
 * TimeUtils2.bindTimeHeader takes the list and a position rather than the single item.
 */
package com.dalrinor.im2.controller.delegate;

import app.recycler.base.ViewHolder2;
import app.recycler.base.delegate.ItemViewDelegate;

import android.widget.TextView;

import com.dalrinor.R;
import com.dalrinor.im2.model.bean.ChatMessage;
import com.dalrinor.im2.utils.tools.TimeUtils2;

import java.util.List;

public class SystemMessageDelegate implements ItemViewDelegate<ChatMessage> {

    /**
     * The same list the adapter displays; the position given to convert indexes into it.
     */
    private List<ChatMessage> messages;

    public SystemMessageDelegate(List<ChatMessage> messages){
        this.messages = messages;
    }

    @Override
    public boolean isForViewType(ChatMessage item, int position) {
        return item.isNewType();
    }

    @Override
    public void convert(ViewHolder2 holder, ChatMessage item, int position) {
        TextView item_chat_system_info = holder.getView(R.id.item_chat_system_info);
        TextView item_chat_system_timesTamp = holder.getView(R.id.item_chat_system_timesTamp);
        item_chat_system_info.setText("暂不支持该消息类型");
        // The header is bound from the list and position, so the list must match the adapter's
        // current contents.
        TimeUtils2.bindTimeHeader(messages, item_chat_system_timesTamp, position);
    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.item_im2_chat_system_view;
    }
}
