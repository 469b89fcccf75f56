/*
 * Renders custom-image expression messages in a chat and builds their long-press menus. convert
 * fills the base parts of the row, loads the image from its MD5-based URL into the sent or the
 * received view, and attaches picture-preview clicks to both bubbles. The menu depends on
 * direction. Sent messages offer revoke only while canRevoke allows it. Received messages offer
 * adding to the user's expressions only when isExpressionExist reports the image is not yet saved.
 * onLongClickListener maps menu position 0 to quote, 1 to forward, and 2 to revoke or add.
 */
package com.dalrinor.im2.controller.delegate;

import android.content.Context;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.flyco.dialog.listener.OnOperItemClickL;
import com.dalrinor.R;
import com.dalrinor.application.DalrinorApplication;
import com.dalrinor.core.model.database.callback.DMListener;
import com.dalrinor.core.utils.EventUtils;
import com.dalrinor.core.utils.ToastUtil;
import com.dalrinor.im2.controller.activity.ChatMessageActivity;
import com.dalrinor.im2.controller.adapter.ChatMessageAdapter;
import com.dalrinor.im2.controller.interfaces.PictureClickListener;
import com.dalrinor.im2.model.bean.ChatMessage;
import com.dalrinor.im2.model.core.IMResultListener;
import com.dalrinor.im2.model.database.chat.entity.DBEmotionContent;
import com.dalrinor.im2.model.socket.IMChatManager;
import com.dalrinor.im2.utils.IM2Utils;
import com.zhy.adapter.recyclerview.base.ItemViewDelegate;
import com.zhy.adapter.recyclerview.base.ViewHolder;
import com.telnozo.utils.Utils;
import com.telnozo.utils.log;

import java.util.List;

/**
 * @desc 自定义图片聊天
 */
public class ExpressionMessageDelegate extends BaseMessageDelegate implements
        ItemViewDelegate<ChatMessage> {
    /**
     * The constructor casts the context to this type, so the delegate must be created with a
     * ChatMessageActivity.
     */
    private ChatMessageActivity activity;
    /**
     * Base menu. title1 adds "add to expressions" for received images and title2 adds revoke for
     * sent ones; in both the extra item is at position 2.
     */
    private String[] title = new String[]{"回复", "转发"};
    private String[] title1 = new String[]{"回复", "转发", "添加到表情"};
    private String[] title2 = new String[]{"回复", "转发", "撤回"};
    private ChatMessageAdapter adapter;

    public ExpressionMessageDelegate(Context context, List<ChatMessage> _chats, String id, ChatMessageAdapter _adapter) {
        super(context, _chats, id);
        this.adapter = _adapter;
        this.activity = (ChatMessageActivity) context;
    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.item_im_chat_expression;
    }

    @Override
    public boolean isForViewType(ChatMessage item, int position) {
        return item.isExpression();
    }

    @Override
    public void convert(ViewHolder holder, final ChatMessage chat, int position) {
        super.setMsgLayout(holder, chat);
        super.setHeadPic(holder, chat);
        super.setTimestamp(holder, chat);
        super.setMsgSendStatus(holder, chat);
        super.showMemberName(holder, chat);
        log.w(" ChatMessage Expression ==> " + chat);
        ImageView
                ivSend = holder.getView(R.id.ivImageMessagSend),
                ivReceive = holder.getView(R.id.ivImageMessagReceiver);
        DBEmotionContent emotionContent = (DBEmotionContent) chat.getBasicContent();
        LinearLayout llyTo = holder.getView(R.id.to_text_lly),
                llyReceive = holder.getView(R.id.receiver_text_lly);
        // With no content the row shows no image and gets no click listeners.
        if (emotionContent != null) {
            String url = IM2Utils.expressImageUrl(emotionContent.getImageMD5());
            if (chat.isSend()) {
                IM2Utils.displayImage(activity, url, ivSend);
                // Sent messages get a menu only after sending succeeded.
                if (chat.isSendSuccess()) {
                    onPicLongPress(true, llyTo, chat);
                }
            } else {
                IM2Utils.displayImage(activity, url, ivReceive);
                onPicLongPress(false, llyReceive, chat);
            }
            super.startQuoteAnimation(holder, chat, adapter);
            // Both bubbles open the preview at this adapter position over the adapter's full data
            // list.
            llyTo.setOnClickListener(new PictureClickListener(ctx, position, adapter.getDatas()));
            llyReceive.setOnClickListener(new PictureClickListener(ctx, position, adapter.getDatas()));
        }
    }

    private void onPicLongPress(boolean isSend, final View view, final ChatMessage chat) {

        if (isSend) {
            if (canRevoke(chat)) {
                onLongClickListener(view, title2, chat);
            } else {
                onLongClickListener(view, title, chat);
            }
        } else {
            DBEmotionContent emotionContent = (DBEmotionContent) chat.getBasicContent();
            String md5 = emotionContent.getImageMD5();
            // The listener is attached inside the callback, so the menu reflects whether the image
            // is already saved.
            IMChatManager.getInstance().isExpressionExist(md5, new DMListener<Boolean>() {
                @Override
                public void onFinish(Boolean exist) {
                    if (exist) {
                        onLongClickListener(view, title, chat);
                    } else {
                        onLongClickListener(view, title1, chat);
                    }
                }
            });
        }


    }

    private void onLongClickListener(View view, String[] operateName, final ChatMessage chat) {
        final DBEmotionContent emotionContent = (DBEmotionContent) chat.getBasicContent();
        super.setOnLongClickListener(view, operateName, new OnOperItemClickL() {
            @Override
            public void onOperItemClick(AdapterView<?> parent, View view, int position, long id) {
                switch (position) {
                    case 0:
                        EventUtils.post("event.on.message.quote", chat);//消息引用
                        break;
                    case 1:
                        messageToOther(chat);
                        break;
                    case 2:
                        // Position 2 exists only in title1 and title2, and the direction tells
                        // which of the two was shown.
                        if (chat.isSend()) {
                            checkRevokeWithNet(chat.getMsgId());
                        } else {
                            addExpression(emotionContent);
                        }
                        break;
                }
                // Dismisses the dialog after every choice, including positions that have no
                // action.
                setDialogDismiss();
            }
        });
    }

    private void addExpression(DBEmotionContent emotionContent) {
        // Checked before calling chatAddExpression, so an offline add fails at once with a toast.
        if (!Utils.isNetworkConnected(DalrinorApplication.getInstance())) {
            ToastUtil.showShort(activity, "添加失败,请检查网络");
        } else {
            IMChatManager.getInstance().chatAddExpression(emotionContent.toCustomExpress(), new IMResultListener() {
                @Override
                public void onSuccess() {
                    ToastUtil.showShort(activity, "添加表情成功");
                }

                @Override
                public void onError(String content) {
                    // Shows the error text passed back, unchanged.
                    ToastUtil.showShort(activity, content);
                }
            });
        }
    }

}
