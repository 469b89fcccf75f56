/*
 * Renders the row shown after a red packet is opened, for messages whose isRedPacketOpen is true.
 * convert binds the time header, builds the packet info from the content and picks the user id to
 * name, then looks that user up. RedPacketTakenListener then calls showRedPacketText, which writes
 * the phrase with a clickable "红包" span.
 */
package com.dalrinor.im2.controller.delegate;

import android.content.Context;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.widget.TextView;

import app.recycler.base.ViewHolder2;
import app.recycler.base.delegate.ItemViewDelegate;
import app.log.LogUtil2;

import com.dalrinor.R;
import com.dalrinor.im2.model.bean.ChatMessage;
import com.dalrinor.im2.model.database.chat.entity.DBRedPacketContent;
import com.dalrinor.im2.utils.UserHelper;
import com.dalrinor.im2.utils.tools.TimeUtils2;
import com.ralnebex.redpacketsdk.bean.RedPacketInfo;

import java.util.List;

public class RedPacketOpenedDelegate extends BaseMessageDelegate implements ItemViewDelegate<ChatMessage> {
    /**
     * Kept so that convert can pass the full message list, with the position, to
     * TimeUtils2.bindTimeHeader.
     */
    private List<ChatMessage> messages3 = null;

    public RedPacketOpenedDelegate(Context context, final List<ChatMessage> messages, final String chatID) {
        super(context, messages, chatID);
        this.messages3 = messages;
    }


    @Override
    public int getItemViewLayoutId() {
        return R.layout.item_im_chat_red_packet_open;
    }

    @Override
    public boolean isForViewType(final ChatMessage item, final int position) {
        return item.isRedPacketOpen();
    }

    @Override
    public void convert(final ViewHolder2 holder, final ChatMessage chatMsg, final int position) {
        TextView info = (TextView) holder.getView(R.id.item_chat_redPacket_info);
        TextView timestamp = (TextView) holder.getView(R.id.item_chat_redPacket_timesTamp);
        TimeUtils2.bindTimeHeader(this.messages3, timestamp, position);
        // Unchecked cast: the message content must be a DBRedPacketContent.
        DBRedPacketContent content = (DBRedPacketContent) chatMsg.getBasicContent();
        RedPacketInfo redPacketInfo = content.toRpInfo(chatMsg.getMessageCode());
        String fromId;
        // A received message uses the message's from id; a sent message uses the send uid stored
        // in the packet content.
        if (chatMsg.isReceive()) {
            fromId = chatMsg.getFrom();
        } else {
            fromId = content.getSendUid();
        }
        // Ids longer than five characters keep only their last five, so "1234567" becomes "34567";
        // shorter ids are used unchanged.
        if (fromId.length() > 5) {
            fromId = fromId.substring(fromId.length() - 5, fromId.length());
            LogUtil2.logWarning(" fromId ==> " + fromId);
        }

        UserHelper.getUserInfo2(Long.parseLong(fromId), new RedPacketTakenListener(this, chatMsg, info, redPacketInfo));
    }

    void showRedPacketText(String name, TextView info, RedPacketInfo redPacketInfo) {
        SpannableStringBuilder stringBuilder = new SpannableStringBuilder(name);
        SpannableString string = new SpannableString("红包");
        // The span covers indices 0 to 2, exactly the two characters of "红包". The exclusive flags
        // keep it from spreading to text inserted at either edge.
        string.setSpan(new RedPacketClickableSpan(this, redPacketInfo), 0, 2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        stringBuilder.append(string);
        info.setText(stringBuilder);
        // Without LinkMovementMethod, the TextView would not pass taps to the ClickableSpan.
        info.setMovementMethod(LinkMovementMethod.getInstance());
    }

}
