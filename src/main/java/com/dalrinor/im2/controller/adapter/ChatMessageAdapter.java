/*
 * Binds chat messages to a RecyclerView through MultiItemTypeAdapter, with one item delegate per
 * kind of message. The constructor registers twelve delegates that all share the same message
 * list, and most also share the session. Some also get this adapter so they can act on it. Item
 * ids come from each message's hashCode and the count is the list size.
 */
package com.dalrinor.im2.controller.adapter;

import android.content.Context;

import com.dalrinor.im2.controller.delegate.AudioMessageDelegate;
import com.dalrinor.im2.controller.delegate.ExpressionMessageDelegate;
import com.dalrinor.im2.controller.delegate.FileMessageDelegate;
import com.dalrinor.im2.controller.delegate.ImageMessageDelegate;
import com.dalrinor.im2.controller.delegate.LocationMessageDelegate;
import com.dalrinor.im2.controller.delegate.NoticeMessageDelegate;
import com.dalrinor.im2.controller.delegate.SystemMessageDelegate;
import com.dalrinor.im2.controller.delegate.TextMessageDelegate;
import com.dalrinor.im2.controller.delegate.TopicMessageDelegate;
import com.dalrinor.im2.controller.delegate.UnKnownMessageDelegate;
import com.dalrinor.im2.controller.delegate.VoteMessageDelegate;
import com.dalrinor.im2.controller.delegate.VoteResultMessageDelegate;
import com.dalrinor.im2.model.bean.ChatMessage;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;

import java.util.List;

public class ChatMessageAdapter extends MultiItemTypeAdapter<ChatMessage> {

    public ChatMessageAdapter(Context context, List<ChatMessage> datas, String session) {
        super(context, datas);
        // Each delegate is registered under its own view type in the order added. The delegates
        // hold the same datas list this adapter shows.
        addItemViewDelegate(new TextMessageDelegate(context, datas, session, this));
        addItemViewDelegate(new SystemMessageDelegate(context, datas, session));
        addItemViewDelegate(new FileMessageDelegate(context, datas, session, this));
        addItemViewDelegate(new ImageMessageDelegate(context, datas, session, this));
        addItemViewDelegate(new AudioMessageDelegate(context, datas, session, this));
        addItemViewDelegate(new TopicMessageDelegate(context,datas,session));
        addItemViewDelegate(new NoticeMessageDelegate(context,datas,session));
        addItemViewDelegate(new VoteMessageDelegate(context, datas, session));
        addItemViewDelegate(new VoteResultMessageDelegate(context, datas, session));
        addItemViewDelegate(new LocationMessageDelegate(context, datas, session, this));
        addItemViewDelegate(new ExpressionMessageDelegate(context, datas, session, this));
        // The unknown-message delegate gets only the list, with no context or session.
        addItemViewDelegate(new UnKnownMessageDelegate(datas));
    }

    @Override
    public long getItemId(int position) {
        // The id follows ChatMessage.hashCode widened to long, so it depends on how that class
        // hashes rather than on position.
        long id = mDatas.get(position).hashCode();
        return id;
    }

    @Override
    public int getItemCount() {
        // This reads the shared mDatas, so additions made through that list show after the adapter
        // is notified.
        return mDatas.size();
    }
}
