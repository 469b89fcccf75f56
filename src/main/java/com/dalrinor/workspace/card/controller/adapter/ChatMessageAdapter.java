/*
 * Feeds card chat messages to a multi-type list in which four delegates render text, image, audio
 * and product messages. The adapter passes itself to each delegate as the data source. From it
 * they ask for a row's time, the member's name and avatar URL, and the messages of a given type.
 * Resend requests from the delegates are forwarded to an outside ChatAdapterDelegate.
 */
package com.dalrinor.workspace.card.controller.adapter;

import android.content.Context;

import com.dalrinor.workspace.card.controller.type.chat.AudioMessageDelegate;
import com.dalrinor.workspace.card.controller.type.chat.CardChatBaseDelegate;
import com.dalrinor.workspace.card.controller.type.chat.ImageMessageDelegate;
import com.dalrinor.workspace.card.controller.type.chat.ProductMessageDelegate;
import com.dalrinor.workspace.card.controller.type.chat.TextMessageDelegate;
import com.dalrinor.workspace.card.model.db.bean.DBCardMessage;
import app.recycler.base.MultiItemAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ChatMessageAdapter extends MultiItemAdapter<DBCardMessage> implements CardChatBaseDelegate.ChatAdapterDataSource {
    /**
     * Set by the owner before display; every row reads the same name and URL through
     * fetchMemberForPosition.
     */
    public String memberName = "";
    public String memberUrl = "";
    /**
     * Receives resend requests; while it is null those requests are dropped.
     */
    public ChatAdapterDelegate delegate;

    public interface ChatAdapterDelegate {
        void errorResentForPosition(int position);
    }

    public ChatMessageAdapter(Context context, List<DBCardMessage> datas) {
        super(context, datas);
        addItemViewDelegate(new TextMessageDelegate(context, this));
        addItemViewDelegate(new ImageMessageDelegate(context, this));
        addItemViewDelegate(new AudioMessageDelegate(context, this));
        addItemViewDelegate(new ProductMessageDelegate(context, this));
    }

    @Override
    public void errorResentForPosition(int p) {
        if (delegate != null)
            delegate.errorResentForPosition(p);
    }

    @Override
    public Long fetchChatTimeForPosition(int p) {
        // A position at or past the list size returns null instead of throwing.
        if (mDatas.size() > p)
            return mDatas.get(p).getDataTime();

        return null;
    }

    @Override
    public Map<String, String> fetchMemberForPosition(int p) {
        // A fresh map is built on each call, with keys name and url; the position is not used.
        Map<String, String> info = new HashMap<>();
        info.put("name", memberName);
        info.put("url", memberUrl);
        return info;
    }

    @Override
    public List<DBCardMessage> fetchTypeMessageBean(int type) {
        // Builds a new list, in list order, of the messages whose type equals the argument; the
        // list is empty when none match.
        List<DBCardMessage> datas = new ArrayList<>();
        for (DBCardMessage message : mDatas) {
            if (message.getType().intValue() == type)
                datas.add(message);
        }
        return datas;
    }
}
