/*
 * Binds rows for broadcasts sent by other users: time, text, avatar and sender name, plus a read
 * receipt for unread messages. The sender name arrives asynchronously through UserNameListener.
 * That listener tags the name view with the message and writes the name only if the tag still
 * matches, so a recycled row never shows a stale name.
 */
package com.dalrinor.workspace.broadcast.adapter.item;

import android.content.Context;
import android.widget.TextView;

import com.dalrinor.R;
import com.dalrinor.im2.model.bean.ChatMessage;
import com.dalrinor.im2.model.database.chat.entity.DBTextContent;
import com.dalrinor.im2.model.socket.IMChatManager;
import com.dalrinor.im2.utils.tools.TimeUtils2;
import com.dalrinor.im2.view.NormalIconImageView;
import com.dalrinor.user.UserManager;
import com.dalrinor.user.view.UserIconImageView;

import app.recycler.base.ViewHolder2;
import app.recycler.base.delegate.ItemViewDelegate;

public class ReceiveItemDelegate implements ItemViewDelegate<ChatMessage>
{
    private Context context;

    public ReceiveItemDelegate(Context context)
    {
        this.context = context;
    }

    public boolean isForViewType(ChatMessage item, int position)
    {
        long userId = UserManager.getInstance().getUserId();

        // Parses the sender id string as a long and compares it with the signed-in user's id. A
        // non-numeric sender id throws NumberFormatException. This check is the exact opposite of
        // SendItemDelegate's, so every message matches exactly one delegate.
        return Long.valueOf(item.getFrom()) != userId;
    }

    @Override
    public void convert(ViewHolder2 holder, ChatMessage message, int position)
    {
        TextView tvContent = (TextView) holder.getView(R.id.tv_broadcast_content);
        TextView tvName = (TextView) holder.getView(R.id.user_name);
        NormalIconImageView ivHeader = (UserIconImageView) holder.getView(R.id.user_Header);
        TextView tvTime = (TextView) holder.getView(R.id.tv_broadcast_time);
        tvTime.setText(TimeUtils2.formatFullDateTime(message.getTimestamp()
                .longValue()));
        // Only DBTextContent bodies set the content text. Other content types leave tvContent as
        // it was.
        if (message.getBasicContent() instanceof DBTextContent)
        {
            DBTextContent textContent = (DBTextContent) message
                    .getBasicContent();
            if (textContent != null) tvContent.setText(textContent.getText());
            else tvContent.setText("暂不支持该类型，请在pc端上查看");
        }
        ivHeader.setUserId(Integer.valueOf(message.getFrom()).intValue());
        // Clears the name first, so a recycled row shows no previous sender until the lookup for
        // this message answers.
        tvName.setText("");
        UserManager
                .getInstance()
                .getUserDataManager()
                .getUserInfo(Long.valueOf(message.getFrom()).longValue(),
                        new UserNameListener(this, message, tvName));

        // A receipt is sent each time an unread row is bound. This can happen more than once if
        // the row is rebound before the message's read state changes.
        if (!message.isRead()) IMChatManager.getInstance().sendReceipt(message);
    }

    public int getItemViewLayoutId()
    {
        return R.layout.item_broadcast_receive;
    }

}
