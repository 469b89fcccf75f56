/*
 * Builds the chat-message list adapter by registering a fixed set of item view delegates, one per
 * message kind, with the MultiItemAdapter base. Every delegate gets the same message list that the
 * base adapter gets, and all but the system-message delegate also get the context and the
 * conversation target id. getData hands that list back to callers.
 */
package com.dalrinor.im2.controller.adapter;

import app.recycler.base.MultiItemAdapter;

import android.content.Context;
import android.widget.ListView;

import com.dalrinor.im2.controller.delegate.AudioMessageDelegate;
import com.dalrinor.im2.controller.delegate.ExpressionDelegate2;
import com.dalrinor.im2.controller.delegate.FileMessageDelegate;
import com.dalrinor.im2.controller.delegate.GroupSystemMessageDelegate;
import com.dalrinor.im2.controller.delegate.ImageMessageDelegate;
import com.dalrinor.im2.controller.delegate.LocationMessageDelegate;
import com.dalrinor.im2.controller.delegate.NoticeMessageDelegate;
import com.dalrinor.im2.controller.delegate.RedPacketOpenedDelegate;
import com.dalrinor.im2.controller.delegate.RedPacketSendDelegate;
import com.dalrinor.im2.controller.delegate.SystemMessageDelegate;
import com.dalrinor.im2.controller.delegate.TextImageMessageDelegate;
import com.dalrinor.im2.controller.delegate.TextMessageDelegate;
import com.dalrinor.im2.controller.delegate.TopicMessageDelegate;
import com.dalrinor.im2.controller.delegate.VoteMessageDelegate;
import com.dalrinor.im2.controller.delegate.VoteResultDelegate;
import com.dalrinor.im2.controller.delegate.WebMessageDelegate;
import com.dalrinor.im2.model.bean.ChatMessage;

import java.util.List;

public class ChatMessageAdapter2 extends MultiItemAdapter<ChatMessage> {


    public ChatMessageAdapter2(Context context, List<ChatMessage> data, String targetId, ListView listView) {
        super(context, data);
        // Delegates that take this get a reference back to the adapter; the others are built only
        // from context, data and targetId.
        addItemViewDelegate(new TextMessageDelegate(context, data, targetId, this));// 文本消息
        addItemViewDelegate(new GroupSystemMessageDelegate(context, data, targetId));// 群系统消息
        addItemViewDelegate(new FileMessageDelegate(context, data, targetId, this));// 文件消息
        addItemViewDelegate(new ImageMessageDelegate(context, data, targetId, this));// 图片消息
        addItemViewDelegate(new AudioMessageDelegate(context, data, targetId, this));// 音频消息
        addItemViewDelegate(new TopicMessageDelegate(context, data, targetId));// 话题消息
        addItemViewDelegate(new NoticeMessageDelegate(context, data, targetId));// 公告消息
        addItemViewDelegate(new VoteMessageDelegate(context, data, targetId));// 投票消息
        addItemViewDelegate(new VoteResultDelegate(context, data, targetId));// 投票结果
        addItemViewDelegate(new LocationMessageDelegate(context, data, targetId, this));// 位置
        addItemViewDelegate(new ExpressionDelegate2(context, data, targetId, this));// 动画表情
        // The system-message delegate is the one registration built from the message list alone,
        // without context or targetId.
        addItemViewDelegate(new SystemMessageDelegate(data));// 系统消息
        addItemViewDelegate(new RedPacketSendDelegate(context, data, targetId));// 发红包
        addItemViewDelegate(new RedPacketOpenedDelegate(context, data, targetId));// 红包
        addItemViewDelegate(new TextImageMessageDelegate(context, data, targetId, this));//文字中夹杂图片消息
        addItemViewDelegate(new WebMessageDelegate(context, data, targetId, this));//Web网页链接
    }

    /**
     * Returns the inherited mDatas field directly, not a copy, so edits made by callers change the
     * adapter's own list.
     */
    public List<ChatMessage> getData() {
        return mDatas;
    }

}
