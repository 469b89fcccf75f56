/*
 * Renders red packet bubbles, for messages whose isRedPacketSend is true. convert first runs the
 * shared BaseMessageDelegate binders for the bubble, avatar, timestamp, sent status and sender
 * name. It then fills the receive-side or the send-side title and type views, depending on
 * isReceive, and puts the tap handler on the matching text layout. A tap goes through
 * RedPacketSendClickListener to IMRedPackageManager.takeRedPacket.
 */
package com.dalrinor.im2.controller.delegate;

import android.content.Context;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.recycler.base.ViewHolder2;
import app.recycler.base.delegate.ItemViewDelegate;
import app.log.LogUtil2;

import com.dalrinor.R;
import com.dalrinor.im2.model.bean.ChatMessage;
import com.dalrinor.im2.model.database.chat.entity.DBRedPacketContent;
import com.ralnebex.redpacketsdk.bean.RedPacketInfo;

import java.util.List;

public class RedPacketSendDelegate extends BaseMessageDelegate implements ItemViewDelegate<ChatMessage> {

    public RedPacketSendDelegate(Context context, final List<ChatMessage> messages, final String chatID) {
        super(context, messages, chatID);
    }


    @Override
    public int getItemViewLayoutId() {
        return R.layout.item_im_chat_red_packet_send;
    }

    @Override
    public boolean isForViewType(final ChatMessage item, final int position) {
        return item.isRedPacketSend();
    }

    @Override
    public void convert(final ViewHolder2 holder, final ChatMessage chatMsg, final int position) {
        super.bindBubbleLayout(holder, chatMsg);
        super.bindAvatar(holder, chatMsg);
        super.bindTimestamp(holder, chatMsg);
        super.bindSentStatus(holder, chatMsg);
        super.bindFromName(holder,chatMsg);

        TextView redSentTitle = (TextView) holder.getView(R.id.red_packet_send_title);
        TextView redRecTitle = (TextView) holder.getView(R.id.red_packet_receive_title);
        TextView sentRedType = (TextView) holder.getView(R.id.red_packet_type_send);
        TextView recRedType = (TextView) holder.getView(R.id.red_packet_type_receive);

        LinearLayout toTxtLLY = (LinearLayout) holder.getView(R.id.to_text_lly);
        LinearLayout recTxtLLY = (LinearLayout) holder.getView(R.id.receiver_text_lly);

        // Unchecked cast: a red packet message must carry a DBRedPacketContent.
        DBRedPacketContent content = (DBRedPacketContent) chatMsg.getBasicContent();

        LogUtil2.logWarning(" content ==> " + content);

        // 标题
        if (chatMsg.isReceive()) {
            // Only the views on the side that matches the message direction are written; the other
            // side's title and type are left untouched.
            bindTitles(redRecTitle, recRedType, content, chatMsg);
        } else {
            bindTitles(redSentTitle, sentRedType, content, chatMsg);
        }

        // The packet info is built once and then attached to whichever layout matches the
        // message's direction.
        RedPacketInfo info = content.toRpInfo(chatMsg.getMessageCode());

        // 点击事件
        LinearLayout currentLLY = chatMsg.isReceive() ? recTxtLLY : toTxtLLY;
        bindClickListener(currentLLY, info);
    }

    private void bindTitles(TextView redTitle, TextView redType, DBRedPacketContent content, ChatMessage chatMsg) {
        redTitle.setText(content.getTitle());
        // Group chats show "群红包", and one-to-one chats show "个人红包".
        redType.setText(chatMsg.isGroup() ? "群红包" : "个人红包");
    }

    private void bindClickListener(LinearLayout relativeLayout, RedPacketInfo info) {
        LogUtil2.logWarning(" info ==> " + info);
        // The new listener replaces any listener set on this layout earlier, so a recycled row
        // opens the packet it now shows.
        relativeLayout.setOnClickListener(new RedPacketSendClickListener(this, info));

    }
}
