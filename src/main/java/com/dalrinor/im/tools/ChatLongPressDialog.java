/*
 * Shows the action list for a long-pressed chat bubble and carries out the chosen action on the
 * current message. The caller constructs it with a context and the conversation member, sets the
 * message with setChatMessage, then calls handleLongClick. That method builds titles from the
 * message type, shows the dialog and maps the tapped index back to copy, forward, convert-to-task,
 * collect or reply. Forwarding goes through the contact selector, replies go to the optional quote
 * listener, and collecting goes to ChatCollectManager.
 */
package com.dalrinor.im.tools;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.widget.AdapterView;

import com.flyco.dialog.listener.OnOperItemClickL;
import com.flyco.dialog.widget.NormalListDialog;
import com.dalrinor.contact.bean.ContactOptions;
import com.dalrinor.contact.bean.UserInfoSelected;
import com.dalrinor.contact.interfaces.SelecterListener;
import com.dalrinor.contact.manager.UserSelectedManager;
import com.dalrinor.im.db.bean.DBBaseMember;
import com.dalrinor.im.db.bean.DBMessage;
import com.dalrinor.im.manager.data.ChatCollectManager;
import com.dalrinor.oa.task.activity.CreateTaskActivity;
import com.dalrinor.utils.Utils;
import com.telnozo.utils.log;

import java.util.ArrayList;
import java.util.List;

/***
 * 聊天气泡长按响应Dialog
 */
public class ChatLongPressDialog {

    private DBMessage chatMessage;
    private Context context;
    private DBBaseMember baseMember;
    private MessageQuoteResultListener listener;

    public void setListener(MessageQuoteResultListener listener) {
        this.listener = listener;
    }

    public ChatLongPressDialog(Context context, DBBaseMember baseMember) {
        this.context = context;
        this.baseMember = baseMember;
    }

    public void setChatMessage(DBMessage chatMessage) {
        this.chatMessage = chatMessage;
    }

    /**
     * The switch indexes must track the title order from initTitles: for text, 0 copy, 1 forward,
     * 2 task, 3 collect, 4 reply; for other messages, 0 forward, 1 collect, 2 reply. Cases 3 and 4
     * are only reachable for text, and the reply entry exists only when canQuote holds.
     */
    public void handleLongClick() {
        String[] strArray = initTitles();
        final NormalListDialog dialog = initDialog(strArray);
        dialog.setOnOperItemClickL(new OnOperItemClickL() {

            @Override
            public void onOperItemClick(AdapterView<?> parent, View view, int position, long id) {
                switch (position) {
                    case 0:
                        if (!isText()) {
                            msgToOther(chatMessage.getUuid());
                        } else {
                            Utils.copy(chatMessage.getText());
                        }
                        break;
                    case 1:
                        if (!isText()) {//收藏消息
                            ChatCollectManager.addMessage2Collect(baseMember, chatMessage);
                        } else {//转发消息
                            msgToOther(chatMessage.getUuid());
                        }
                        break;
                    case 2:
                        if (!isText()) {//消息引用
                            log.w(" 消息引用 ==>  ");
                            if (listener != null)
                                listener.quoteMessage(chatMessage);
                        } else {//转任务
                            // The task screen receives the message text as the TASK extra.
                            Intent it2 = new Intent(context, CreateTaskActivity.class);
                            it2.putExtra("TASK", chatMessage.getText());
                            context.startActivity(it2);
                        }
                        break;
                    case 3:
                        ChatCollectManager.addMessage2Collect(baseMember, chatMessage);
                        break;
                    case 4://消息引用
                        log.w(" 消息引用 ==>  ");
                        if (listener != null)
                            listener.quoteMessage(chatMessage);
                        break;
                }
                // Runs after every branch, so the dialog closes whichever item was tapped.
                dialog.dismiss();
            }
        });
    }


    /***
     * 能否进行引用
     */
    private boolean canQuote() {
        // A null message, or one whose isQuote is true, gets no reply entry.
        return chatMessage != null && !chatMessage.isQuote();
    }

    /***
     * 根据内容加载不同的 title
     */
    private String[] initTitles() {
        List<String> list = new ArrayList<>();
        if (isText()) {
            list.add("复制");
            list.add("转发");
            list.add("转任务");
            list.add("收藏");
        } else {
            list.add("转发");
            list.add("收藏");
        }
        if (canQuote()) {
            list.add("回复");
        }
        return list.toArray(new String[list.size()]);
    }

    /***
     * 判断文本消息
     */
    private boolean isText() {
        return chatMessage != null && chatMessage.isText();
    }


    /***
     * 创建NormalListDialog
     *
     * @param title
     */
    private NormalListDialog initDialog(String[] title) {
        // The dialog is shown as soon as it is built, before handleLongClick attaches the item
        // listener.
        final NormalListDialog dialog = new NormalListDialog(context, title);
        dialog.isTitleShow(false).itemPressColor(Color.parseColor("#85D3EF"))
                .itemTextColor(Color.parseColor("#303030"))
                .itemTextSize(15).cornerRadius(2).widthScale(0.75f).layoutAnimation(null).show();
        return dialog;
    }

    /***
     * 消息转发给其他人
     */
    private void msgToOther(String msgId) {
        // The current user is passed as already selected and group targets are allowed; the
        // message UUID rides along as the MessageUUID parameter.
        List<String> has = new ArrayList<>();
        String userId = Utils.getUserId();
        has.add(userId);
        ContactOptions selector = new ContactOptions();
        selector.setParam("MessageUUID", msgId);
        selector.setSelectGroup(true);
        selector.setHasSelectMembers(has);
        UserSelectedManager.getInstance().setListener(new SelecterListener() {
            @Override
            public void onResult(List<UserInfoSelected> list) {
                // The chosen contacts are handed on to IMTools.showNormalDialog.
                IMTools.showNormalDialog(list);
            }
        }).intent(selector);
    }


    /**
     * Callback for the reply action; this class calls only quoteMessage.
     */
    public interface MessageQuoteResultListener {

        /***
         * 消息引用
         */
        void quoteMessage(DBMessage dbMessage);

        /***
         * 消息引用
         */
        void quoteMsgId(String msgID);
    }
}
