/*
 * Long-press handler on a message bubble. It first tells the delegate's optional audio long-click
 * listener which side's audio view belongs to the pressed view. It then shows the delegate's
 * operation menu for this message and routes item taps to OperItemClickListener.
 */
package com.dalrinor.im2.controller.delegate;

import android.view.View;

import com.dalrinor.R;
import com.dalrinor.im2.model.bean.ChatMessage;

class MessageOperationLongClickListener implements View.OnLongClickListener {

    final BaseMessageDelegate delegate;
    final ChatMessage message;

    MessageOperationLongClickListener(BaseMessageDelegate delegate, ChatMessage message) {
        this.delegate = delegate;
        this.message = message;
    }

    @Override
    public boolean onLongClick(View v) {
        // Received messages report the left audio view and own messages the right one; the lookup
        // searches only inside the pressed view.
        if (delegate.audioLongClickListener != null) {
            if (message.isReceive()) {
                delegate.audioLongClickListener.onAudioLongClick(v.findViewById(R.id.audio_left)); // 对方消息
            } else {
                delegate.audioLongClickListener.onAudioLongClick(v.findViewById(R.id.audio_right)); // 自己消息
            }
        }
        // The same array goes to the dialog and to the tap listener, so a tapped index maps back
        // to its label.
        String[] menuItems = delegate.menuItems(message);
        delegate.showMenuDialog(menuItems).setOnOperItemClickL(new OperItemClickListener(this, menuItems));
        return true;
    }
}
