/*
 * Binds the user's recently used expressions in a RecyclerView, with two kinds of item. An emoji
 * item is shown as text decoded from its id as a Unicode code point, and a tap inserts it into the
 * given EditText at the cursor. An image item is loaded from its file, and a tap sends it as a
 * chat message to the session that was current when the adapter was created. For a group session,
 * the send first fetches the group and is blocked when the group is not normal. After a send,
 * IMChatManager records the expression as recently used.
 */
package com.dalrinor.im2.controller.adapter;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import com.dalrinor.R;
import com.dalrinor.core.model.database.callback.DMListener;
import com.dalrinor.core.utils.RegularUtils;
import com.dalrinor.im2.controller.interfaces.GroupStatus;
import com.dalrinor.im2.model.bean.ChatMessage;
import com.dalrinor.im2.model.database.chat.entity.DBExpression;
import com.dalrinor.im2.model.database.group.entity.DBGroup;
import com.dalrinor.im2.model.socket.IMChatManager;
import com.dalrinor.im2.model.socket.IMGroupManager;
import com.dalrinor.im2.utils.IM2Utils;
import com.dalrinor.im2.utils.tools.Emojicon;
import com.dalrinor.view.EmojiconTextView;
import com.dalrinor.view.toast.ToastView;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

public class RecentlyExpressAdapter extends CommonAdapter<DBExpression> {

    private Activity activity;
    private String sessionId;
    private EditText emojiconEditText;

    public RecentlyExpressAdapter(Context context, List<DBExpression> datas, EditText emojiconEditText) {
        super(context, R.layout.item_im_recently_express, datas);
        // The session id is read once here, so sends keep going to this session even if the chat
        // manager switches to another later.
        sessionId = IMChatManager.getInstance().getSessionId();
        // The context must be an Activity; any other Context makes this cast throw
        // ClassCastException.
        this.activity = (Activity)context;
        this.emojiconEditText = emojiconEditText;
    }

    @Override
    protected void convert(ViewHolder holder, DBExpression expression, int position) {
        EmojiconTextView tvEmo = (EmojiconTextView)holder.getView(R.id.tv_emojin);
        ImageView ivEx = (ImageView)holder.getView(R.id.iv_express);
        if (expression.isEmoji()) {
            try{
                tvEmo.setVisibility(View.VISIBLE);
                ivEx.setVisibility(View.GONE);
                String emoji = "";
                // The expression id is taken as a Unicode code point. A null id, or one that
                // Emojicon cannot resolve, leaves finalEmoji empty, and then a tap inserts
                // nothing.
                if (expression.getId() != null) {
                    Emojicon emojicon = Emojicon.fromCodePoint(expression.getId().intValue());
                    if (null != emojicon) {
                        emoji = emojicon.getEmoji();
                        tvEmo.setText(emoji);
                    }
                }
                final String finalEmoji = emoji;
                holder.getConvertView().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The emoji goes in at the start of the current selection, so selected
                        // text is kept and the emoji lands before it.
                        if (emojiconEditText != null && !TextUtils.isEmpty(finalEmoji)) {
                            int cusor = emojiconEditText.getSelectionStart();
                            emojiconEditText.getText().insert(cusor,finalEmoji);
                        }
                    }
                });
            }catch (Exception e){
                // Any failure while binding an emoji is only printed, and the row is left as far
                // as binding got.
                e.printStackTrace();
            }

        } else {
            tvEmo.setVisibility(View.GONE);
            ivEx.setVisibility(View.VISIBLE);
            // The image URL is built from the expression's file field by IM2Utils.expressImageUrl.
            String url = IM2Utils.expressImageUrl(expression.getFile());
            IM2Utils.displayImage(activity, url, ivEx);

            holder.getConvertView().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // With no current session, a tap sends nothing.
                    if (!TextUtils.isEmpty(sessionId)) {
                        // A numeric session id is sent to directly. Any other id is looked up as a
                        // group first.
                        if (!RegularUtils.isNumeric(sessionId)) {
                            IMGroupManager.getInstance().getGroupInfo(sessionId, new DMListener<DBGroup>() {
                                @Override
                                public void onFinish(DBGroup data) {
                                    // If the lookup finds no group, the expression is still sent.
                                    // A group that is not normal instead gets a toast built from
                                    // its quit type through GroupStatus, and nothing is sent.
                                    if (null != data && !data.isNormalGroup()) {
                                        ToastView.toast(activity, GroupStatus.valueOf(data.getQuitType()).getStatus());
                                    } else {
                                        sendExpressMsg(expression);
                                    }
                                }
                            });
                        } else {
                            sendExpressMsg(expression);
                        }
                    }
                }
            });

            holder.getConvertView().setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {

                    // Returning true consumes the long press, so no other long-click handling
                    // runs.
                    return true;
                }
            });
        }

    }

    /**
     * Builds an expression chat message for the stored session, sends it, and then records the
     * expression id in the recently used list.
     */
    private void sendExpressMsg(DBExpression expression) {
        ChatMessage chat = ChatMessage.toExpressChat(expression, sessionId);
        IMChatManager.getInstance().sendMessage(chat);
        IMChatManager.getInstance().addToRecentlyExpressWithCustom(expression.getId());
    }

}
