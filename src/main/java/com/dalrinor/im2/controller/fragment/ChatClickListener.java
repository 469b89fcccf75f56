/*
 * Starts a chat with the profile's user when the send button is tapped, passing the numeric id as
 * a String and the username. It reads fragment.userInfo at click time, so that field must already
 * be loaded.
 */
package com.dalrinor.im2.controller.fragment;

import android.view.View;

import com.dalrinor.im2.controller.activity.ChatMessageActivity;

class ChatClickListener implements View.OnClickListener {
    final UserInfoFragment fragment;

    ChatClickListener(UserInfoFragment userInfoFragment){
        this.fragment = userInfoFragment;
    }

    @Override
    public void onClick(View view) {
        ChatMessageActivity.startChat(fragment.getActivity(), "" + this.fragment.userInfo.getId(), this.fragment.userInfo.getUsername());
    }
}
