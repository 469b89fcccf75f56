package com.dalrinor.im2.controller.delegate;

import android.content.Context;
import android.widget.TextView;

import app.recycler.base.ViewHolder2;
import app.recycler.base.delegate.ItemViewDelegate;

import com.dalrinor.R;
import com.dalrinor.core.model.database.callback.DMListener;
import com.dalrinor.im2.model.bean.ChatMessage;
import com.dalrinor.im2.model.database.chat.entity.DBBasicContent;
import com.dalrinor.im2.model.database.chat.entity.DBGpChangerContent;
import com.dalrinor.im2.model.database.group.entity.DBGroup;
import com.dalrinor.im2.model.socket.IMGroupManager;
import com.dalrinor.im2.utils.MessageType;
import com.dalrinor.im2.utils.UserHelper;
import com.dalrinor.im2.utils.tools.TimeUtils2;

import java.util.List;

/**
 * Group and company notices in a chat (members in or out, new name, new owner, dismissed, a shake),
 * shown as one centred line under the time header. The names in the line are filled in when
 * they are loaded.
 */
public class GroupSystemMessageDelegate implements ItemViewDelegate<ChatMessage> {

    private final List<ChatMessage> messages;
    DBGroup group;

    public GroupSystemMessageDelegate(Context context, List<ChatMessage> messages, String targetId) {
        this.messages = messages;
        IMGroupManager.getInstance().getGroupInfo(targetId, new GroupInfoCallback(this));
    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.item_im2_chat_system_view;
    }

    @Override
    public boolean isForViewType(ChatMessage item, int position) {
        return item.isSystem() || item.isRevoked(); // a revoked message of any kind shows as a system line
    }

    @Override
    public void convert(ViewHolder2 holder, ChatMessage item, int position) {
        final TextView info = holder.getView(R.id.item_chat_system_info);
        TextView time = holder.getView(R.id.item_chat_system_timesTamp);
        info.setText("");
        info.setTag(R.id.item_chat_system_info, item);
        // 38 is a shake: the sender sees whom they shook.
        if (item.isRevoked()) {
            info.setText(item.getRevokeDescribe());
        } else if (item.getType() == MessageType.SHAKE_MESSAGE && item.isSend()) {
            UserHelper.getUserInfo2(Long.parseLong(item.getTo()), new ShakeMessageNameCallback(this, info, item));
        } else if (item.getBasicContent() != null) {
            DBBasicContent content = item.getBasicContent();
            info.setText(content.getDescribe());
            DMListener<String> describeListener = new DMListener<String>() {
                @Override
                public void onFinish(String describe) {
                    if (info.getTag(R.id.item_chat_system_info) == item) {
                        info.setText(describe);
                    }
                }

                @Override
                public void onError(String errorMsg) {
                }
            };
            if (content instanceof DBGpChangerContent) {
                content.getDescribeWithGroupChanger(item, describeListener);
            } else {
                content.getDescribeAsync(describeListener);
            }
        }
        TimeUtils2.bindTimeHeader(messages, time, position);
    }
}
