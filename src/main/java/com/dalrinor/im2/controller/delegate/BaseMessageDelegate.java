/*
 * Shared binding logic for chat message rows. Row delegates call the protected bind methods from
 * their convert to set the bubble side, avatar, time header, send and read state and sender name
 * on a reused ViewHolder2; most of these show one side's views and hide the other's. A long-press
 * opens a NormalListDialog from showMenuDialog, and the chosen label comes back to
 * onMenuItemSelected, which runs the matching action and closes the dialog stored in the dialog
 * field. The message list from the constructor is kept so time headers can be worked out from a
 * message's position. Network and database replies go to small listener objects that hold a
 * reference back to this delegate.
 */
package com.dalrinor.im2.controller.delegate;

import app.recycler.base.ViewHolder2;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.dalrinor.R;
import com.dalrinor.application.DalrinorApplication;
import com.dalrinor.collect.convert.CollectConverter;
import com.dalrinor.collect.convert.cache.CollectManager;
import com.dalrinor.collect.model.bean.CollectIMBean;
import com.dalrinor.core.utils.EventUtils;
import com.dalrinor.core.utils.RegularUtils;
import com.dalrinor.file.manager.FileTaskManager;
import com.dalrinor.file.task.FileBaseTask;
import com.dalrinor.file.utils.FileUtils;
import com.dalrinor.foundation.utils.ToastUtils;
import com.dalrinor.im2.controller.adapter.ChatMessageAdapter2;
import com.dalrinor.im2.model.bean.ChatMessage;
import com.dalrinor.im2.model.database.chat.entity.DBBasicContent;
import com.dalrinor.im2.model.database.chat.entity.DBEmotionContent;
import com.dalrinor.im2.model.database.chat.entity.DBExpression;
import com.dalrinor.im2.model.database.chat.entity.DBImageContent;
import com.dalrinor.im2.model.database.chat.entity.DBTextContent;
import com.dalrinor.im2.model.database.chat.entity.DBTextImageContent;
import com.dalrinor.im2.model.socket.IMChatManager;
import com.dalrinor.im2.model.socket.IMGroupManager;
import com.dalrinor.im2.utils.MessageRelayHelper;
import com.dalrinor.im2.utils.UserHelper;
import com.dalrinor.im2.utils.tools.ChatFileUtils;
import com.dalrinor.im2.utils.tools.TimeUtils2;
import com.dalrinor.user.view.UserIconImageView;
import com.dalrinor.utils.CommonUtils;
import com.dalrinor.workspace.task2.controller.activity.TaskAddActivity;

import java.util.List;

public class BaseMessageDelegate {

    protected Context context;
    /**
     * Same list the rows are drawn from; bindTimestamp finds a message in it with indexOf, which
     * goes by equals and gives -1 if the message is absent.
     */
    private List<ChatMessage> messages;
    protected String targetId;
    /**
     * new Handler() binds to the constructing thread's Looper, so the delegate must be built on a
     * thread with a Looper for bindAnimation's delayed posts to run.
     */
    protected Handler handler = new Handler();
    /**
     * Holds the most recent menu from showMenuDialog so dismissDialog can close it; each new menu
     * replaces it.
     */
    protected com.flyco.dialog.widget.NormalListDialog dialog;
    OnAudioLongClickListener audioLongClickListener;
    /**
     * Optional; revokeMessage checks for null before calling it.
     */
    OnRevokeListener revokeListener;


    public BaseMessageDelegate(Context context, List<ChatMessage> messages, String targetId) {
        this.context = context;
        this.messages = messages;
        this.targetId = targetId;
    }

    /**
     * Status 0 shows the spinner, 1 shows the resend button with a ResendClickListener, and 2
     * shows the read-count text. Any other value leaves all three views as the reused holder had
     * them.
     */
    private void bindSendStatus(ViewHolder2 viewHolder, ChatMessage messageItem) {

        final ProgressBar progressBar = (ProgressBar) viewHolder.getView(R.id.chat_send_pb);
        final ImageView reSendImageView = (ImageView) viewHolder.getView(R.id.chat_iv_resend);
        final TextView messageReadingNumTextView = (TextView) viewHolder.getView(R.id.chat_send_read_count);

        if (messageItem.getSendStatus() == 0) {//发送中

            progressBar.setVisibility(View.VISIBLE);
            reSendImageView.setVisibility(View.GONE);
            messageReadingNumTextView.setVisibility(View.INVISIBLE);
        }

        if (messageItem.getSendStatus() == 1) {//发送失败

            progressBar.setVisibility(View.GONE);
            reSendImageView.setVisibility(View.VISIBLE);
            reSendImageView.setOnClickListener(new ResendClickListener(this, progressBar, reSendImageView, messageItem));

            messageReadingNumTextView.setVisibility(View.INVISIBLE);
        }

        if (messageItem.getSendStatus() == 2) {//发送成功

            progressBar.setVisibility(View.GONE);
            reSendImageView.setVisibility(View.GONE);
            messageReadingNumTextView.setVisibility(View.VISIBLE);

            // Only delivered messages get read or unread text; in the other states the text view
            // is INVISIBLE, not GONE, so it keeps its space in the layout.
            bindReadStatus(messageItem, messageReadingNumTextView);
        }

        //设置已读、未读显示
        if (isSingleChat()) {
            // Attached for every send status in a single chat, even while the count view is
            // hidden.
            messageReadingNumTextView.setOnClickListener(new AcceptClickListener(this, messageItem));
        }
    }


    void dismissDialog() {
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    /**
     * System and revoked rows use the system header. Otherwise exactly one of the receive and send
     * headers is made visible, so a reused holder never shows both. The header is computed from
     * the message list and the message's position in it.
     */
    protected void bindTimestamp(ViewHolder2 viewHolder, ChatMessage message) {
        TextView receiveTimestampTextView = (TextView) viewHolder.getView(R.id.item_chat_receive_timesTamp);
        TextView sendTimestampTextView = (TextView) viewHolder.getView(R.id.item_chat_send_timesTamp);
        TextView systemTimestampTextView = (TextView) viewHolder.getView(R.id.item_chat_system_timesTamp);

        if (message.isSystem() || message.isRevoked()) {
            TimeUtils2.bindTimeHeader(messages, systemTimestampTextView, messages.indexOf(message));
        } else {
            if (message.isReceive()) {
                receiveTimestampTextView.setVisibility(View.VISIBLE);
                sendTimestampTextView.setVisibility(View.GONE);

                TimeUtils2.bindTimeHeader(messages, receiveTimestampTextView, messages.indexOf(message));
            }

            if (message.isSend()) {
                receiveTimestampTextView.setVisibility(View.GONE);
                sendTimestampTextView.setVisibility(View.VISIBLE);

                TimeUtils2.bindTimeHeader(messages, sendTimestampTextView, messages.indexOf(message));
            }
        }
    }

    /**
     * The sender name is shown only on received group messages; every other row hides it, so a
     * reused holder drops a stale name.
     */
    protected void bindFromName(ViewHolder2 viewHolder, ChatMessage message) {

        if (message.isGroup() && message.isReceive()) {
            String name = UserHelper.getMemberName2(message.getFrom());//获取名字
            TextView fromNameView = (TextView) viewHolder.getView(R.id.group_from_name);

            // name must be non-null here. An empty name triggers a user-info lookup whose
            // GroupFromNameListener updates this holder later; in that case this method does not
            // change the view's visibility.
            if (!name.equals("")) {
                fromNameView.setVisibility(View.VISIBLE);
                fromNameView.setText(name);
            } else {
                app.log.AppLog.e("从数据库或网络取");
                // getFrom() must parse as a long, or parseLong throws NumberFormatException.
                UserHelper.getUserInfo2(Long.parseLong(message.getFrom()), new GroupFromNameListener(this, viewHolder));
            }
        } else {
            viewHolder.setVisible(R.id.group_from_name, false);
        }
    }

    /**
     * A non-numeric targetId counts as a single chat and a numeric one as a group; the same test
     * decides the branch in revokeMessage.
     */
    protected boolean isSingleChat() {
        return !RegularUtils.isNumeric(targetId);
    }

    /**
     * Builds and shows a styled list dialog and stores it in the dialog field before returning it.
     * The caller attaches the item listener to the returned instance, and that listener later
     * calls onMenuItemSelected.
     */
    protected com.flyco.dialog.widget.NormalListDialog showMenuDialog(String[] items) {
        dialog = new com.flyco.dialog.widget.NormalListDialog(context, items);
        com.flyco.dialog.widget.NormalListDialog menuDialog = dialog.isTitleShow(false)
                .itemPressColor(Color.parseColor("#85D3EF"))
                .itemTextColor(Color.parseColor("#303030"))
                .itemTextSize(15)
                .cornerRadius(2)
                .widthScale(0.75f);
        menuDialog.layoutAnimation(null).show();
        return this.dialog;
    }

    /**
     * Default empty menu; subclasses override it to choose their entries per message.
     */
    protected String[] menuItems(ChatMessage chatMessage) {
        return new String[0];
    }


    protected void bindSentStatus(ViewHolder2 viewHolder, ChatMessage message) {

        if (message.isSend()) {
            bindSendStatus(viewHolder, message);
        }
    }

    /**
     * The null checks let a row layout that lacks either container pass through. A message that is
     * neither received nor sent changes neither container.
     */
    protected void bindBubbleLayout(ViewHolder2 viewHolder, ChatMessage message) {
        LinearLayout receiveQuoteLayout = (LinearLayout) viewHolder.getView(R.id.item_chat_receive_ly);
        LinearLayout sendQuoteLayout = (LinearLayout) viewHolder.getView(R.id.item_chat_send_ly);

        if (message.isReceive()) {
            if (sendQuoteLayout != null) {
                sendQuoteLayout.setVisibility(View.GONE);
            }

            if (receiveQuoteLayout != null) {
                receiveQuoteLayout.setVisibility(View.VISIBLE);
            }
        }

        if (message.isSend()) {
            if (receiveQuoteLayout != null) {
                receiveQuoteLayout.setVisibility(View.GONE);
            }

            if (sendQuoteLayout != null) {
                sendQuoteLayout.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Converts the message to a collect bean and adds it through CollectManager;
     * FavoriteResultListener gets the outcome.
     */
    void collectMessage(ChatMessage message) {

        CollectIMBean collect = CollectConverter.toCollectIMBean(message);
        CollectManager.getInstance().addCollect(collect.getResource_id(), collect.getSource(), collect.getContent(), new FavoriteResultListener(this));
    }

    /**
     * Gives up with a toast when there is no network. A non-numeric targetId first fetches group
     * info, and RevokeResultListener carries the message id. A numeric one notifies revokeListener
     * and then revokes at once through IMChatManager.
     */
    private void revokeMessage(String messageId) {

        if (!com.dalrinor.core.utils.NetworkUtils.isAvailable(context)) {
            ToastUtils.showToast("撤回消息失败,请检查网络");
            return;
        }
        if (!RegularUtils.isNumeric(targetId)) {
            IMGroupManager.getInstance().getGroupInfo(targetId, new RevokeResultListener(this, messageId));

        } else {
            if (revokeListener != null) {
                revokeListener.onRevoke();
            }

            IMChatManager.getInstance().setMessageRevoke(messageId);
        }
    }

    public void setAudioLongClickListener(OnAudioLongClickListener listener) {
        this.audioLongClickListener = listener;
    }


    /**
     * Long-press opens the operation menu through MessageOperationLongClickListener, which holds
     * this delegate and the message.
     */
    protected void bindLongClick(View targetView, ChatMessage message) {
        targetView.setOnLongClickListener(new MessageOperationLongClickListener(this, message));
    }

    /**
     * item is the menu label chosen from the list menuItems returned. A label that matches no case
     * does nothing, and the dialog is still dismissed at the end.
     */
    protected void onMenuItemSelected(String item, final ChatMessage message) {

        // Stays empty when the content is neither plain text nor text-with-image, so copy puts an
        // empty string on the clipboard and the task screen opens with an empty name.
        String content = "";

        switch (item) {
            case "转发":
                // Forward.
                new MessageRelayHelper().relayMessage(context, message);
                break;

            case "收藏":
                // Favorite.
                collectMessage(message);
                break;

            case "回复":
                // Reply posts the message on the event bus under this key for the input area to
                // quote.
                EventUtils.post("event.on.message.quote", message);
                break;

            case "撤回":
                // Revoke.
                revokeMessage(message.getMsgId());
                break;

            case "复制":
                // Copy.
                DBBasicContent basicContent = message.getBasicContent();

                if (basicContent != null) {
                    if (basicContent instanceof DBTextContent) {
                        content = ((DBTextContent) basicContent).getText();

                    } else if (basicContent instanceof DBTextImageContent) {
                        content = ((DBTextImageContent) basicContent).getText();
                    }

                    CommonUtils.copyToClipboard(content);
                }
                break;


            case "转任务":
                // Convert to task, which opens TaskAddActivity with the message text as its name.
                if (null != message.getBasicContent()) {

                    if (message.getBasicContent() instanceof DBTextContent) {
                        content = ((DBTextContent) message.getBasicContent()).getText();

                    } else if (message.getBasicContent() instanceof DBTextImageContent) {
                        content = ((DBTextImageContent) message.getBasicContent()).getText();
                    }

                    Intent intent = new Intent(context, TaskAddActivity.class);
                    intent.putExtra(TaskAddActivity.nameKey, content);
                    context.startActivity(intent);
                }

                break;


            case "添加到表情": {

                DBBasicContent content2 = message.getBasicContent();
                addExpression(content2);
            }

            break;
        }

        dismissDialog();
    }

    /**
     * The quote line is shown only for quoted text. The referenced user's info is fetched only
     * when the ref uid is numeric, and QuoteTextUpdater fills the text when it returns.
     */
    protected void bindQuote(DBTextContent textContent, TextView quoteTextView) {
        if (textContent != null && textContent.isQuoteMsg()) {
            quoteTextView.setVisibility(View.VISIBLE);
            // Turned off so a long-press on the quote does not start the bubble's long-press menu.
            quoteTextView.setLongClickable(false);
            quoteTextView.setOnClickListener(new QuoteClickListener(this, textContent));

            if (ChatFileUtils.isNumeric(textContent.getRefUid())) {
                UserHelper.getUserInfo2(Long.parseLong(textContent.getRefUid()), new QuoteTextUpdater(this, textContent, quoteTextView));
            }
        }

        //引用文本
        else {
            quoteTextView.setVisibility(View.GONE);
        }
    }

    //动画播放
    void bindAnimation(ViewHolder2 viewHolder, final ChatMessage message, final ChatMessageAdapter2 adapter) {

        LinearLayout receivePaddingLayout = (LinearLayout) viewHolder.getView(R.id.item_chat_receive_ly);
        LinearLayout sendPaddingLayout = (LinearLayout) viewHolder.getView(R.id.item_chat_send_ly);

        // Flashes the bubble on the message's side, then posts AnimationResetRunnable with the
        // message and adapter 500 ms later on the main handler.
        if (message.isAnimation()) {
            if (message.isReceive()) {
                ChatFileUtils.flashBackground(receivePaddingLayout, context);

            } else {
                ChatFileUtils.flashBackground(sendPaddingLayout, context);
            }

            handler.postDelayed(new AnimationResetRunnable(this, message, adapter), 500);
        }
    }

    /**
     * Received rows get a profile click and, in single chats, a head long-press; sent rows get
     * only a click. A message that is neither leaves avatarImageView null and loads nothing.
     */
    protected void bindAvatar(ViewHolder2 viewHolder, final ChatMessage message) {

        UserIconImageView avatarImageView = null;

        //设置头像
        if (message.isReceive()) {

            // Returns before any avatar view is touched or given a listener.
            if (message.getFrom().equals("26")) {
                return;//该发送者不显示头像
            }

            avatarImageView = (UserIconImageView) viewHolder.getView(R.id.round_image_view_receive);
            avatarImageView.setOnClickListener(new UserAvatarClickListener(this, message));

            if (isSingleChat()) {
                avatarImageView.setOnLongClickListener(new HeadLongClickListener(this, message));
            }
        }

        if (message.isSend()) {
            avatarImageView = (UserIconImageView) viewHolder.getView(R.id.round_image_view_send);
            avatarImageView.setOnClickListener(new UserNameClickListener(this, message));
        }

        if (avatarImageView != null) {
            // getFrom() must be numeric, or parseLong throws.
            UserHelper.displayAvatar(avatarImageView, Long.parseLong(message.getFrom()));
        }
    }

    @SuppressLint("DefaultLocale")
    private void bindReadStatus(ChatMessage message, TextView messageReadingNumTextView) {

        if (message.isGroup()) {
            if (message.getShouldRecvNum() == 0 && message.getReceiptNum() == 0) {
                messageReadingNumTextView.setText("未读");

            } else if ((message.getShouldRecvNum() - message.getReceiptNum()) <= 0) {
                messageReadingNumTextView.setText("已读");

            } else if (message.getShouldRecvNum() > 0) {
                String text = String.format("%d人未读", (message.getShouldRecvNum() - message.getReceiptNum()));
                messageReadingNumTextView.setText(text);
            }

        } else {
            if (message.getReceiptNum() == 0) {
                messageReadingNumTextView.setText("未读");

            } else {
                messageReadingNumTextView.setText("已读");
            }
        }
    }

    /**
     * Strings longer than 8 characters keep their first 7 plus "...", so "abcdefghij" becomes
     * "abcdefg..."; 8 characters or fewer, and null, come back unchanged.
     */
    protected String abbreviate(String text) {
        if (text == null) {
            return text;
        }

        if (text.length() > 8) {
            text = text.substring(0, 7) + "...";
        }

        return text;
    }

    /**
     * Checks the network first, using the application context. Image content is turned into an
     * expression and passed to a file task that converts the file from image type to expression
     * type, with FileUploadListener on the result. Emotion content becomes a custom expression and
     * is uploaded directly. Other content types are ignored.
     */
    protected void addExpression(DBBasicContent basicContent) {

        if (!com.dalrinor.core.utils.NetworkUtils.isAvailable(DalrinorApplication.getInstance())) {
            ToastUtils.showToast("添加失败,请检查网络");
            return;
        }

        if (basicContent == null) {
            return;
        }

        if (basicContent instanceof DBImageContent) {
            DBExpression expression = ((DBImageContent) basicContent).toExpression();

            FileBaseTask fileTask = FileTaskManager.getInstance().newConvertTask(expression.getFile(), FileUtils.FileType.FILE_TYPE_IMAGE, FileUtils.FileType.FILE_TYPE_EXPRESSION);
            // The listener is set before start() so it is in place before the task runs.
            fileTask.listener = new FileUploadListener(this, expression);
            fileTask.start();
        }

        if (basicContent instanceof DBEmotionContent) {
            DBExpression expression = ((DBEmotionContent) basicContent).toCustomExpress();
            uploadExpression(expression);
        }
    }

    private void uploadExpression(DBExpression expression) {
        if (expression != null) {
            IMChatManager.getInstance().chatAddExpression(expression, new AddEmojiListener(this));
        }
    }

    /**
     * True only for sent messages with a timestamp for which TimeUtils2.isOlderThanThreeMinutes
     * returns false. ExpressionDelegate2 uses it to decide whether the revoke entry is offered.
     */
    boolean shouldShowTimestamp(ChatMessage message) {
        return message.isSend() && message.getTimestamp() != null && !TimeUtils2.isOlderThanThreeMinutes(message.getTimestamp());
    }

    public void setRevokeListener(OnRevokeListener listener) {
        this.revokeListener = listener;
    }

    /**
     * The base returns null; delegates that hold an adapter override it.
     */
    protected ChatMessageAdapter2 getAdapter() {
        return null;
    }

    public interface OnRevokeListener {
        void onRevoke();
    }


    public interface OnAudioLongClickListener {
        void onAudioLongClick(View v);
    }
}
