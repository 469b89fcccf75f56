/*
 * Binds text chat messages in the message list and chooses their long-press menu. convert first
 * runs the shared bubble, avatar, timestamp, sent-status and name binders from
 * BaseMessageDelegate. It then fills the received-side or the sent-side text and quote views, and
 * finally wires the long-press and the animation. The menu depends on direction and send state:
 * received messages get the default items, sent messages get the default or revoke set, and
 * messages still sending or failed get a shorter list.
 */
package com.dalrinor.im2.controller.delegate;

import app.recycler.base.ViewHolder2;
import app.recycler.base.delegate.ItemViewDelegate;
import app.log.LogUtil2;

import android.content.Context;
import android.text.SpannableString;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dalrinor.R;
import com.dalrinor.im2.controller.adapter.ChatMessageAdapter2;
import com.dalrinor.im2.model.bean.ChatMessage;
import com.dalrinor.im2.model.database.chat.entity.DBTextContent;
import com.dalrinor.im2.utils.tools.ChatTextUtils;
import com.dalrinor.im2.utils.tools.LinkMovementClickMethod;

import java.util.List;

public class TextMessageDelegate extends BaseMessageDelegate implements ItemViewDelegate<ChatMessage> {


    /**
     * Menu arrays are returned as they are, not copied, so they are shared by every message this
     * delegate binds.
     */
    private String[] defaultMenuItems = {"回复", "收藏", "复制", "转任务", "转发"};
    /**
     * The default items plus a final revoke entry.
     */
    private String[] revokeMenuItems = {"回复", "收藏", "复制", "转任务", "转发", "撤回"};
    private String[] failedMenuItems = {"复制", "转发", "转任务"};
    /**
     * Handed to bindAnimation for each bound row.
     */
    private ChatMessageAdapter2 adapter;


    public TextMessageDelegate(Context context, List<ChatMessage> messages, String sessionId, ChatMessageAdapter2 adapter) {
        super(context,messages,sessionId);
        this.adapter = adapter;
    }

    @Override
    public boolean isForViewType(ChatMessage item, int position) {
        return item.isText();
    }

    @Override
    protected String[] menuItems(ChatMessage message) {
        return resolveMenuItems(message);
    }

    private String[] resolveMenuItems(ChatMessage message) {
        // Received messages never get the revoke entry.
        if (message.isReceive()) {
            return getDefaultMenu();
        } else if (message.isSendSuccess()) {
            LogUtil2.logWarning("canRevoke" + shouldShowTimestamp(message));
            // The revoke set is chosen only when shouldShowTimestamp(message) is true; otherwise a
            // sent message falls back to the default menu.
            if (shouldShowTimestamp(message)) {
                return getRevokeMenu();
            } else {
                return getDefaultMenu();
            }
        }
        // 发送中 & 失败可以复制、转发、转任务
        return failedMenuItems;
    }

    /**
     * isForViewType admits only text messages, so this content is expected to be a DBTextContent.
     */
    protected DBTextContent getTextContent(ChatMessage message) {
        return (DBTextContent) message.getBasicContent();
    }

    protected String[] getDefaultMenu() {
        return defaultMenuItems;
    }

    @Override
    public void convert(ViewHolder2 holder, ChatMessage item, int position) {
        // bind common views
        super.bindBubbleLayout(holder, item);
        super.bindAvatar(holder, item);
        super.bindTimestamp(holder, item);
        super.bindSentStatus(holder, item);
        super.bindFromName(holder, item);

        // bind unique views
        TextView chat_item_to_message = holder.getView(R.id.chat_item_to_message);
        TextView chat_item_to_qoute = holder.getView(R.id.chat_item_to_qoute);
        TextView chat_item_from_message = holder.getView(R.id.chat_item_from_message);
        TextView chat_item_from_qoute = holder.getView(R.id.chat_item_from_qoute);
        LinearLayout to_text_lly =  (LinearLayout) holder.getView(R.id.to_text_lly);
        DBTextContent basicContent = getTextContent(item);

        // Without text content the row keeps only the common bindings; no text, long-press or
        // animation is attached.
        if (basicContent == null){
            return;
        }
        // Only the side matching the message direction is filled; the other side's text and quote
        // views are not touched here.
        if (item.isReceive()) {
            bindReadStatus(item, chat_item_from_message);
            bindQuote(basicContent, chat_item_from_qoute);
        } else {
            bindReadStatus(item, chat_item_to_message);
            bindQuote(basicContent, chat_item_to_qoute);
        }
        // The long-press goes on the same side's message view that was filled above.
        super.bindLongClick(item.isReceive() ? chat_item_from_message : chat_item_to_message, item);
        // The animation is bound last, after the text is in place.
        super.bindAnimation(holder,item,adapter);
    }

    protected String[] getRevokeMenu() {
        return revokeMenuItems;
    }

    protected void bindReadStatus(ChatMessage message, TextView view) {
        // linkifyMessage builds the text with link spans; a null result leaves the view's earlier
        // text in place.
        SpannableString content = ChatTextUtils.linkifyMessage(message, context);
        if (content != null) {
            view.setText(content);
            // Setting the movement method lets the link spans react to taps.
            view.setMovementMethod(LinkMovementClickMethod.getInstance());
        }
    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.item_im2_chat_text;
    }
}
