/*
 * Binds plain text rows (type 1): the JSON content is parsed into a TextMessageBean, and its text,
 * with spans added by ChatTextUtils.linkify, goes into the bubble of the side chosen by
 * isReceiver.
 */
package com.dalrinor.workspace.card.controller.type.chat;

import android.content.Context;
import android.text.SpannableString;
import android.widget.TextView;

import app.recycler.base.ViewHolder2;

import com.dalrinor.R;
import com.dalrinor.core.utils.JSONUtils;
import com.dalrinor.im2.utils.tools.ChatTextUtils;
import com.dalrinor.im2.utils.tools.LinkMovementClickMethod;
import com.dalrinor.workspace.card.model.bean.TextMessageBean;
import com.dalrinor.workspace.card.model.db.bean.DBCardMessage;

public class TextMessageDelegate extends CardChatBaseDelegate {


    public TextMessageDelegate(Context context, ChatAdapterDataSource dataSource) {
        super(context, dataSource);
    }


    @Override
    public boolean isForViewType(DBCardMessage dbCardMessage, int position) {
        return dbCardMessage.getType()== 1;
    }


    @Override
    public int getItemViewLayoutId() {
        return R.layout.item_im2_chat_text;
    }

    @Override
    public void convert(ViewHolder2 holder, DBCardMessage dbCardMessage, int position) {
        // super.convert runs first because it sets isReceiver, which picks the target view below.
        super.convert(holder, dbCardMessage, position);
        TextMessageBean messageBean = JSONUtils.fromJson(dbCardMessage.getContent(),TextMessageBean.class);
        TextView textSend = (TextView)holder.getView(R.id.chat_item_to_message);
        TextView textReceive = (TextView)holder.getView(R.id.chat_item_from_message);

        if(null != messageBean){
          if(isReceiver){
              bindText(messageBean.getText(),textReceive);
          }else{
              bindText(messageBean.getText(),textSend);
          }
        }

    }

    /**
     * Builds a SpannableString for linkify to add spans to, sets it on the view, then installs
     * LinkMovementClickMethod as the movement method. A TextView's movement method receives
     * touches on its text, so the spans depend on it to react.
     */
    protected void bindText(String text, TextView textView) {
        SpannableString m_sp = new SpannableString(text);
        ChatTextUtils.linkify(context, m_sp, text);
        textView.setText(m_sp);
        textView.setMovementMethod(LinkMovementClickMethod.getInstance());
    }
}
