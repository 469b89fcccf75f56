/*
 * Binds rows for broadcasts the signed-in user sent: time, text, avatar and a read-count hint.
 * Clicking the hint opens the receipt details for that message through AcceptClickListener.
 */
package com.dalrinor.workspace.broadcast.adapter.item;

import android.content.Context;
import android.widget.TextView;

import com.dalrinor.R;
import com.dalrinor.im2.model.bean.ChatMessage;
import com.dalrinor.im2.model.database.chat.entity.DBTextContent;
import com.dalrinor.im2.utils.tools.TimeUtils2;
import com.dalrinor.im2.view.NormalIconImageView;
import com.dalrinor.user.UserManager;
import com.dalrinor.user.view.UserIconImageView;

import app.recycler.base.ViewHolder2;
import app.recycler.base.delegate.ItemViewDelegate;

public class SendItemDelegate implements ItemViewDelegate<ChatMessage> {
    /**
     * Package-visible so AcceptClickListener can start its activity from this context.
     */
    Context context;

    public SendItemDelegate(Context context) {
        this.context = context;
    }

    public boolean isForViewType(ChatMessage item, int position) {
        long userId = UserManager.getInstance().getUserId();

        return Long.valueOf(item.getFrom()) == userId;
    }

    @Override
    public void convert(ViewHolder2 holder, ChatMessage message, int position)
    {
        TextView tvContent = (TextView) holder.getView(R.id.tv_broadcast_content);
        TextView tvReadHint = (TextView) holder.getView(R.id.readHint);
        NormalIconImageView ivHeader = (UserIconImageView) holder.getView(R.id.user_Header);
        TextView tvTime = (TextView) holder.getView(R.id.tv_broadcast_time);
        tvTime.setText(TimeUtils2.formatFullDateTime(message.getTimestamp().longValue()));
        // The receipt count fills the %d slot. For example, a count of 3 produces 已阅3人.
        tvReadHint.setText(String.format("已阅%d人", message.getReceiptNum()));
        // Only DBTextContent bodies set the content text. Other content types leave tvContent as
        // it was.
        if ((message.getBasicContent() instanceof DBTextContent)) {
            DBTextContent textContent = (DBTextContent) message.getBasicContent();
            if (textContent != null) tvContent.setText(textContent.getText());
            else
                tvContent.setText("暂不支持该类型，请在pc端上查看");
        }
        ivHeader.setUserId(Integer.valueOf(message.getFrom()).intValue());

        // A new listener replaces the previous one on every bind, so a recycled row opens the
        // message it currently shows.
        tvReadHint.setOnClickListener(new AcceptClickListener(this, message));
    }


    public int getItemViewLayoutId()
    {
        return R.layout.item_broadcast_send;
    }
}
