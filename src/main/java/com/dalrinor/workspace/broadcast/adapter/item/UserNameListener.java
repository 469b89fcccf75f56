package com.dalrinor.workspace.broadcast.adapter.item;

import android.widget.TextView;

import com.dalrinor.core.model.database.callback.DMListener;
import com.dalrinor.core.model.database.callback.DatabaseCallbackUtils;
import com.dalrinor.im2.model.bean.ChatMessage;
import com.dalrinor.user.model.database.entity.DBUserInfo;

/**
 * Fills in the sender's name once the user record has been looked up.
 */
class UserNameListener implements DMListener<DBUserInfo>
{
    final ReceiveItemDelegate delegate;

    final ChatMessage         message;

    final TextView            nameView;

    UserNameListener(ReceiveItemDelegate delegate, ChatMessage message,
            TextView nameView)
    {
        this.delegate = delegate;
        this.message = message;
        this.nameView = nameView;
        this.nameView.setTag(message);
    }

    public void onFinish(DBUserInfo obj)
    {
        // Sets the name only when the returned record belongs to this message's sender and the
        // view still shows this message; otherwise the view is left unchanged.
        if (nameView.getTag() == message && obj.getId().equals(Long.valueOf(message.getFrom())))
        {

            nameView.setText(obj.getUsername());
        }

    }

    /**
     * A failed lookup is reported, and the name view keeps whatever text it already had.
     */
    public void onError(String errMsg)
    {
        DatabaseCallbackUtils.notifyError(this, errMsg);
    }
}
