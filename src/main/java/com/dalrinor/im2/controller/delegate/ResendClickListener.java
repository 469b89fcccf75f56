package com.dalrinor.im2.controller.delegate;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.dalrinor.im2.model.bean.ChatMessage;
import com.dalrinor.im2.model.socket.IMChatManager;

/**
 * Resends a failed message: the row shows sending again (progress on, resend icon off) while the
 * message goes out anew.
 */
class ResendClickListener implements View.OnClickListener {
    final BaseMessageDelegate delegate;
    final ProgressBar progressBar;
    final ImageView reSendImageView;
    final ChatMessage message;

    ResendClickListener(BaseMessageDelegate delegate, ProgressBar progressBar, ImageView reSendImageView, ChatMessage message) {
        this.delegate = delegate;
        this.progressBar = progressBar;
        this.reSendImageView = reSendImageView;
        this.message = message;
    }

    @Override
    public void onClick(View v) {
        progressBar.setVisibility(View.VISIBLE);
        reSendImageView.setVisibility(View.GONE);
        IMChatManager.getInstance().messageReSend(message);
    }
}
