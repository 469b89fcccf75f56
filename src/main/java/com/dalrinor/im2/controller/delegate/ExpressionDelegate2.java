/*
 * Draws emotion (sticker) messages. It runs the shared bubble, avatar, time, status and name
 * binds, then sizes and loads the sticker image on the side the message belongs to. A tap opens
 * the big-picture viewer on both sides. A long-press gives the general operation menu on sent
 * stickers, while on received ones it waits for a check of whether the sticker is already saved.
 * The three menu arrays are read both here and by MenuLongClickListener.
 */
package com.dalrinor.im2.controller.delegate;

import app.recycler.base.delegate.ItemViewDelegate;
import app.recycler.base.ViewHolder2;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.dalrinor.R;
import com.dalrinor.foundation.utils.SizeUtils;
import com.dalrinor.im2.controller.activity.ChatMessageActivity;
import com.dalrinor.im2.controller.adapter.ChatMessageAdapter2;
import com.dalrinor.im2.controller.interfaces.BigPictureClickListener;
import com.dalrinor.im2.model.bean.ChatMessage;
import com.dalrinor.im2.model.database.chat.entity.DBEmotionContent;
import com.dalrinor.im2.model.socket.IMChatManager;
import com.dalrinor.im2.utils.ImageLoadUtils;
import com.dalrinor.im2.utils.PushUtils;

import java.util.List;

public class ExpressionDelegate2 extends BaseMessageDelegate implements ItemViewDelegate<ChatMessage> {

    private ChatMessageAdapter2 chatAdapter;
    private ChatMessageActivity chatActivity;
    /**
     * Package-private so MenuLongClickListener can read it; it is chosen when the existence check
     * reports true, and menuItems falls back to it.
     */
    String[] expressionMenuItems = new String[]{"回复", "转发", "添加到表情"};
    /**
     * Chosen by MenuLongClickListener when the existence check reports false.
     */
    String[] expressionMenuItemsAlt = new String[]{"回复", "转发", "添加到表情"};
    /**
     * Same entries with "撤回" (revoke) added; menuItems uses it when shouldShowTimestamp allows.
     */
    private String[] sendMenuItems = new String[]{"回复", "转发", "撤回", "添加到表情"};

    public ExpressionDelegate2(Context context, List<ChatMessage> messages, String targetId, ChatMessageAdapter2 adapter) {
        super(context, messages, targetId);
        chatAdapter = adapter;
        // The context must be a ChatMessageActivity, or this cast throws ClassCastException; its
        // resources supply the density used for sizing.
        chatActivity = (ChatMessageActivity) context;
    }


    /**
     * Sent stickers get the shared operation menu at once. For received ones, the long-press
     * listener is set only when isExpressionExist answers through ExpressionExistCallback, keyed
     * by the image MD5.
     */
    private void bindClickListener(View targetView, final ChatMessage message) {

        if (message.isSend()) {
            bindLongClick(targetView, message);

        } else {

            // The received message's content must be a DBEmotionContent with a non-null MD5 here.
            DBEmotionContent content = (DBEmotionContent) message.getBasicContent();
            String md5 = content.getImageMD5();

            IMChatManager.getInstance().isExpressionExist(md5, new ExpressionExistCallback(this, targetView, message));
        }
    }

    @Override
    protected ChatMessageAdapter2 getAdapter() {
        return chatAdapter;
    }


    @Override
    public boolean isForViewType(ChatMessage item, int position) {
        return item.isExpression();
    }

    @Override
    public void convert(ViewHolder2 holder, ChatMessage messageItem, int position) {
        super.bindBubbleLayout(holder, messageItem);
        super.bindAvatar(holder, messageItem);
        super.bindTimestamp(holder, messageItem);
        super.bindSentStatus(holder, messageItem);
        super.bindFromName(holder, messageItem);

        final ImageView myImageView = (ImageView) holder.getView(R.id.ivImageMessagSend);
        final ImageView toImageView = (ImageView) holder.getView(R.id.ivImageMessagReceiver);

        final DBEmotionContent emotionContent = (DBEmotionContent) messageItem.getBasicContent();

        final LinearLayout myLayout = ((LinearLayout) holder.getView(R.id.to_text_lly));
        final LinearLayout toLayout = ((LinearLayout) holder.getView(R.id.receiver_text_lly));

        if (emotionContent != null) {
            app.log.AppLog.e(" emotionContent height ==> " + emotionContent.getHeight());
            app.log.AppLog.e(" emotionContent width  ==> " + emotionContent.getWidth());

            // Any exception from resolving the path, sizing or loading is only printed, and the
            // click binding below still runs.
            try {

                // The image path is derived from the MD5 alone, the same way as bigImageUrl below.
                String filePath = PushUtils.fileNameOf(emotionContent.getImageMD5());

                // Missing sizes are written back onto the content: width becomes a quarter of
                // getScreenWidth() expressed in dp and height becomes 50. dpToPx below then converts
                // both as dp values.
                if (emotionContent.getWidth() == null) {
                    // For example, a 1080 px screen at density 3 stores 1080 / 4 / 3 = 90.
                    emotionContent.setWidth((int) (ImageLoadUtils.getScreenWidth() / 4
                            / chatActivity.getResources().getDisplayMetrics().density));
                }

                if (emotionContent.getHeight() == null) {
                    emotionContent.setHeight(50);
                }

                int width = SizeUtils.dpToPx(chatActivity, emotionContent.getWidth());
                int height = SizeUtils.dpToPx(chatActivity, emotionContent.getHeight());


                if (!messageItem.isSend()) {
                    ImageLoadUtils.displayResized(chatActivity, filePath, toImageView, width, height);
                } else {
                    ImageLoadUtils.displayResized(chatActivity, filePath, myImageView, width, height);
                }

            } catch (Exception e) {
                e.printStackTrace();
            }

            // The long-press goes only on the container of the message's own side.
            bindClickListener(messageItem.isSend() ? myLayout : toLayout, messageItem);
            super.bindAnimation(holder, messageItem, chatAdapter);
            String bigImageUrl = PushUtils.fileNameOf(emotionContent.getImageMD5());
            // Both containers get the viewer listener whatever the side, with the adapter's full
            // data list for browsing.
            myLayout.setOnClickListener(new BigPictureClickListener(context, messageItem.getMsgId(), bigImageUrl, chatAdapter.getData()));
            toLayout.setOnClickListener(new BigPictureClickListener(context, messageItem.getMsgId(), bigImageUrl, chatAdapter.getData()));
        }
    }

    @Override
    protected String[] menuItems(ChatMessage chatMessage) {
        // Sent stickers that pass shouldShowTimestamp get the list with revoke; all others get
        // expressionMenuItems.
        return shouldShowTimestamp(chatMessage) ? sendMenuItems : expressionMenuItems;
    }


    @Override
    public int getItemViewLayoutId() {
        return R.layout.item_im_chat_expression;
    }
}
