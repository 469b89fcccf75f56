/*
 * Renders an image message row, choosing the sent or the received image view and bubble from the
 * message direction. convert sizes the view from the stored width and height, then loads the
 * picture. It prefers the stored image path and otherwise builds a URL from the image's MD5. A tap
 * on either bubble is handled by BigPictureClickListener, which is given the adapter's full
 * message list. The long-press menu, which here also offers adding the image to stickers, is bound
 * for received messages and for sent ones that succeeded.
 */
package com.dalrinor.im2.controller.delegate;

import app.recycler.base.ViewHolder2;
import app.recycler.base.delegate.ItemViewDelegate;

import android.content.Context;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.dalrinor.R;
import com.dalrinor.file.utils.FileUtils;
import com.dalrinor.im2.controller.activity.ChatMessageActivity;
import com.dalrinor.im2.controller.adapter.ChatMessageAdapter2;
import com.dalrinor.im2.controller.interfaces.BigPictureClickListener;
import com.dalrinor.im2.model.bean.ChatMessage;
import com.dalrinor.im2.model.database.chat.entity.DBImageContent;
import com.dalrinor.im2.utils.ImageLoadUtils;

import java.util.List;

public class ImageMessageDelegate extends BaseMessageDelegate implements ItemViewDelegate<ChatMessage> {

    /**
     * The menu labels are reply, favorite, forward and add to stickers; the revoke variant inserts
     * revoke just before the last entry.
     */
    private String[] basicMenuItems = new String[]{"回复", "收藏", "转发", "添加到表情"};
    private String[] menuItemsWithRevoke = new String[]{"回复", "收藏", "转发", "撤回", "添加到表情"};

    private ChatMessageAdapter2 adapter;
    private ChatMessageActivity chatActivity;

    public ImageMessageDelegate(Context context, List<ChatMessage> data, String sessionId, ChatMessageAdapter2 adapter) {
        super(context, data, sessionId);
        this.adapter = adapter;
        // The cast makes a ChatMessageActivity context a precondition; any other Context throws
        // ClassCastException when the delegate is constructed.
        this.chatActivity = (ChatMessageActivity) context;
    }


    @Override
    protected String[] menuItems(ChatMessage msg) {
        // Revoke is offered only when shouldShowTimestamp(msg) holds for the message.
        return shouldShowTimestamp(msg) ? menuItemsWithRevoke : basicMenuItems;
    }

    @Override
    protected ChatMessageAdapter2 getAdapter() {
        return adapter;
    }

    @Override
    public boolean isForViewType(ChatMessage item, int position) {
        return item.isImage();
    }


    @Override
    public void convert(ViewHolder2 holder, ChatMessage msg, int position) {
        super.bindBubbleLayout(holder, msg);
        super.bindAvatar(holder, msg);
        super.bindTimestamp(holder, msg);
        super.bindSentStatus(holder, msg);
        super.bindFromName(holder, msg);
        ImageView iv_send_img = holder.getView(R.id.ivImageMessagSend);
        ImageView iv_receiver_img = holder.getView(R.id.ivImageMessagReceiver);
        DBImageContent imageMessage = (DBImageContent) msg.getBasicContent();

        LinearLayout llyTxtSend = holder.getView(R.id.to_text_lly);
        LinearLayout llyTxtReceive = holder.getView(R.id.receiver_text_lly);
        // With no image content, nothing below is bound: no picture, no listeners and no
        // animation.
        if (imageMessage != null) {
            String path = imageMessage.getImagePath() != null ? imageMessage.getImagePath() : getImagePath(imageMessage);
            // The loader gets a resolved URL, while the big-picture viewer gets the raw path or,
            // when the path is missing, the bare MD5.
            String url = imageMessage.getImagePath() != null ? imageMessage.getImagePath() : imageMessage.getImageMD5();
            ImageView imageView = msg.isSend() ? iv_send_img : iv_receiver_img;
            LinearLayout ll = msg.isSend() ? llyTxtSend : llyTxtReceive;
            int res = msg.isSend() ? R.drawable.im_text_bg_send : R.drawable.im_text_bg_receive;
            // Missing dimensions become 0 before the view is sized and the image is loaded.
            int h = imageMessage.getHeight() != null ? imageMessage.getHeight() : 0;
            int w = imageMessage.getWidth() != null ? imageMessage.getWidth() : 0;
            ImageLoadUtils.setViewSize(imageView, w, h);
            ImageLoadUtils.displayWithOptions(chatActivity, path, imageView,w,h,res);
            if (msg.isReceive() || (msg.isSend() && msg.isSendSuccess())) {
                bindLongClick(ll, msg);

            }
            llyTxtSend.setOnClickListener(new BigPictureClickListener(context, msg.getMsgId(), url, adapter.getData()));

            llyTxtReceive.setOnClickListener(new BigPictureClickListener(context, msg.getMsgId(), url, adapter.getData()));
            super.bindAnimation(holder, msg, adapter);
        }

    }

    private String getImagePath(DBImageContent imageContent) {

        // A missing MD5 is replaced by an empty string, so getFileUrlForImage is never handed
        // null.
        String imageMd5 = imageContent.getImageMD5() != null ? imageContent.getImageMD5() : "";
        return FileUtils.getFileUrlForImage(imageMd5);
    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.item_im_chat_image;
    }
}
