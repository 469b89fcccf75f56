/*
 * Opens the character-test page in WebViewActivity for the current user when the test entry is
 * tapped. Unlike CharacterResultClickListener, it sends only the token, with no uid or result, and
 * it ignores the fragment's characterResult entirely.
 */
package com.dalrinor.im2.controller.fragment;

import android.content.Intent;
import android.view.View;

import com.dalrinor.core.controller.activity.WebViewActivity;
import com.dalrinor.user.model.bean.User;
import com.dalrinor.utils.CommonUtils;

class CharacterTestClickListener implements View.OnClickListener {
    final UserInfoFragment fragment;

    CharacterTestClickListener(UserInfoFragment paramUserInfoFragment){
        this.fragment = paramUserInfoFragment;
    }

    @Override
    public void onClick(View view)
    {
        final User user = CommonUtils.getCurrentUser();
        final Intent intent = new Intent(this.fragment.getActivity(), WebViewActivity.class);
        intent.putExtra("title", "\u6027\u683c\u6d4b\u8bd5");
        intent.putExtra("url", user.getOther_config().getRule_url_character_test() + "?token=" + user.getToken());
        this.fragment.startActivity(intent);
    }
}
