/*
 * Builds the broadcast list adapter over a list of chat messages. It registers a send delegate and
 * a receive delegate so MultiItemAdapter picks each row's layout by the delegate that claims it.
 */
package com.dalrinor.workspace.broadcast.adapter;

import android.content.Context;

import com.dalrinor.im2.model.bean.ChatMessage;
import com.dalrinor.workspace.broadcast.adapter.item.ReceiveItemDelegate;
import com.dalrinor.workspace.broadcast.adapter.item.SendItemDelegate;

import java.util.List;

import app.recycler.base.MultiItemAdapter;

public class BroadcastAdapter extends MultiItemAdapter<ChatMessage> {
    public BroadcastAdapter(Context context, List<ChatMessage> datas) {
        super(context, datas);
        // The two delegates split rows by sender. Messages from the signed-in user get the send
        // layout and all others get the receive layout.
        super.addItemViewDelegate(new SendItemDelegate(context));
        super.addItemViewDelegate(new ReceiveItemDelegate(context));

    }
}
