/*
 * Binds tiles in the custom-expression grid and sends the chosen expression into the current chat.
 * A tile whose expression has no id opens the collect screen. Other tiles load their image, and a
 * click sends an expression message to the session id that was read once at construction. For a
 * non-numeric session id the group info is fetched first, and sending is refused with a status
 * toast when the group is not normal. Each sent expression is also recorded as recently used.
 */
package com.dalrinor.im2.controller.delegate;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.dalrinor.R;
import com.dalrinor.core.model.database.callback.DMListener;
import com.dalrinor.core.utils.RegularUtils;
import com.dalrinor.im2.controller.activity.ChatExpressionCollectActivity;
import com.dalrinor.im2.controller.interfaces.GroupStatus;
import com.dalrinor.im2.model.bean.ChatMessage;
import com.dalrinor.im2.model.database.chat.entity.DBExpression;
import com.dalrinor.im2.model.database.group.entity.DBGroup;
import com.dalrinor.im2.model.socket.IMChatManager;
import com.dalrinor.im2.model.socket.IMGroupManager;
import com.dalrinor.im2.utils.IM2Utils;
import com.dalrinor.view.toast.ToastView;
import com.zhy.adapter.recyclerview.base.ItemViewDelegate;
import com.zhy.adapter.recyclerview.base.ViewHolder;

/**
 * @desc 自定义表情cell
 */

public class ExpressCustomDelegate implements ItemViewDelegate<DBExpression> {

    private Activity activity;
    /**
     * Captured in the constructor, so the delegate keeps sending to the session that was current
     * when it was created.
     */
    private String sessionId;

    public ExpressCustomDelegate(Activity activity) {
        this.activity = activity;
        this.sessionId = IMChatManager.getInstance().getSessionId();
    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.item_im_custom_express;
    }

    @Override
    public boolean isForViewType(DBExpression item, int position) {
        // Takes exactly the items that ExpressRecentDelegate rejects, so emoji entries never reach
        // this layout.
        return !item.isEmoji();
    }

    @Override
    public void convert(ViewHolder holder, final DBExpression dbExpression, int position) {
        ImageView imageView = holder.getView(R.id.iv_custom_express);
        // A null id marks the add tile rather than a stored expression.
        if (dbExpression.getId() == null) {
            imageView.setBackgroundResource(R.drawable.im_express_add_bg);
            holder.getConvertView().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ChatExpressionCollectActivity.start(activity);
                }
            });
        } else {
            String url = IM2Utils.expressImageUrl(dbExpression.getFile());
            IM2Utils.displayImage(activity, url, imageView);
            holder.getConvertView().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A click is ignored when there is no session id.
                    if (!TextUtils.isEmpty(sessionId)) {
                        // Numeric session ids are sent to directly; any other id is treated as a
                        // group and checked first.
                        boolean isClosedGroup = !RegularUtils.isNumeric(sessionId);
                        if (isClosedGroup) {
                            IMGroupManager.getInstance().getGroupInfo(sessionId, new DMListener<DBGroup>() {
                                @Override
                                public void onFinish(DBGroup data) {
                                    // A null group result still sends. Only a group found in a
                                    // non-normal state blocks sending, and it shows the text
                                    // GroupStatus maps from its quit type.
                                    if (data != null && !data.isNormalGroup()) {
                                        GroupStatus status = GroupStatus.valueOf(data.getQuitType().intValue());
                                        ToastView.toast(activity, status.getStatus());
                                    } else {
                                        sendExpressMsg(dbExpression);
                                    }
                                }
                            });
                        } else {
                            sendExpressMsg(dbExpression);
                        }
                    }
                }
            });
            // Returning true consumes long presses on stored expressions, so they do nothing.
            holder.getConvertView().setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    return true;
                }
            });
        }
    }

    private void sendExpressMsg(DBExpression expression) {
        ChatMessage chat = ChatMessage.toExpressChat(expression, sessionId);
        IMChatManager.getInstance().sendMessage(chat);
        // Recorded as recently used by its id right after sendMessage is called.
        IMChatManager.getInstance().addToRecentlyExpressWithCustom(expression.getId());
    }
}
