package com.dalrinor.im2.controller.delegate;

import app.recycler.base.ViewHolder2;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.dalrinor.R;
import com.dalrinor.im2.controller.adapter.ChatMessageAdapter2;
import com.dalrinor.im2.model.bean.ChatMessage;
import com.dalrinor.im2.model.bean.ChatMessageRich;
import com.dalrinor.im2.model.database.chat.entity.DBTextImageContent;
import com.dalrinor.im2.utils.tools.ChatTextUtils;
import com.dalrinor.im2.utils.tools.LinkMovementClickMethod;

import java.util.List;

/**
 * Renders text mixed with pictures in the text bubble: the text parts in order, each picture as
 * "[图片]". It has no quote row.
 */
public class TextImageMessageDelegate extends TextMessageDelegate {

    private final ChatMessageAdapter2 adapter;

    public TextImageMessageDelegate(Context context, List<ChatMessage> messages, String sessionId, ChatMessageAdapter2 adapter) {
        super(context, messages, sessionId, adapter);
        this.adapter = adapter;
    }

    @Override
    public boolean isForViewType(ChatMessage item, int position) {
        return item.isTextImage();
    }

    @Override
    public void convert(ViewHolder2 holder, ChatMessage item, int position) {
        super.bindBubbleLayout(holder, item);
        super.bindAvatar(holder, item);
        super.bindTimestamp(holder, item);
        super.bindSentStatus(holder, item);
        super.bindFromName(holder, item);

        TextView message = holder.getView(item.isReceive() ? R.id.chat_item_from_message : R.id.chat_item_to_message);
        TextView quote = holder.getView(item.isReceive() ? R.id.chat_item_from_qoute : R.id.chat_item_to_qoute);
        quote.setVisibility(View.GONE);
        DBTextImageContent content = (DBTextImageContent) item.getBasicContent();
        if (content == null) {
            return;
        }
        StringBuilder text = new StringBuilder();
        for (ChatMessageRich rich : content.getRich()) {
            text.append(rich.isTextType() ? rich.text : "[图片]");
        }
        message.setText(ChatTextUtils.linkifyText(text.toString(), context));
        message.setMovementMethod(LinkMovementClickMethod.getInstance());
        super.bindLongClick(message, item);
        super.bindAnimation(holder, item, adapter);
    }
}
