/*
 * On a tap, marks one voice message as read by setting its read state to 1.
 */
package com.dalrinor.im2.controller.interfaces;

import android.view.View;

import com.dalrinor.R;
import com.dalrinor.im2.audio.MediaManager;
import com.dalrinor.im2.controller.adapter.ChatMessageAdapter;
import com.dalrinor.im2.model.bean.ChatMessage;

/**
 * Description: 录音播放监听
 */
public class PlayAudioListener implements View.OnClickListener {

    private ChatMessageAdapter adapter;
    private ChatMessage chat = null;
    private MediaManager manager = MediaManager.getInstance();
    private View ivPlay;

    /**
     * Package-private, so only classes in this package can create the listener.
     */
    PlayAudioListener(ChatMessage _chat, ChatMessageAdapter _adapter) {
        chat = _chat;
        adapter = _adapter;
    }

    //复原式样
    private void resetView(ChatMessage chat) {
        // ivPlay must be set before this runs. Received messages get yuyin_3 and sent ones
        // yuyin_6, and the reference is then cleared.
        if (chat.isReceive()) {
            ivPlay.setBackgroundResource(R.drawable.yuyin_3);
        } else {
            ivPlay.setBackgroundResource(R.drawable.yuyin_6);
        }
        ivPlay = null;
    }


    @Override
    public void onClick(View view) {

        // 标记为已读
        chat.setReadState(1);
    }
}
