/*
 * Opens the character-test web page in WebViewActivity when the character area of UserInfoFragment
 * is tapped, reading the fragment's characterResult and userId fields at click time rather than at
 * construction. When a result value is stored, it opens the result URL for whichever user is
 * shown. When the result object has no value, it opens the test URL, and only on the current
 * user's own profile. A null characterResult does nothing, and any exception is logged instead of
 * escaping the click handler.
 */
package com.dalrinor.im2.controller.fragment;

import android.content.Intent;
import android.util.Log;
import android.view.View;

import com.dalrinor.core.controller.activity.WebViewActivity;
import com.dalrinor.user.model.bean.User;
import com.dalrinor.utils.CommonUtils;

class CharacterResultClickListener implements View.OnClickListener {
    final UserInfoFragment fragment;

    CharacterResultClickListener(UserInfoFragment userInfoFragment){
        this.fragment = userInfoFragment;
    }

    @Override
    public void onClick(View view) {
        try {
            if (this.fragment.characterResult != null) {
                if (this.fragment.characterResult.getResult() != null) {
                    final User user = CommonUtils.getCurrentUser();
                    final Intent intent = new Intent(this.fragment.getActivity(), WebViewActivity.class);
                    intent.putExtra("title", "\u6027\u683c\u6d4b\u8bd5");
                    // The query string is built by plain concatenation: with base b, token t, uid
                    // 42 and result r the URL is b?token=t&uid=42&zimu=r.
                    intent.putExtra("url", user.getOther_config().getRule_url_character_test_result() + "?token=" + user.getToken() + "&uid=" + this.fragment.userId + "&zimu=" + this.fragment.characterResult.getResult());
                    this.fragment.startActivity(intent);
                } else {
                    // With no result value, only the viewed user themselves gets the test page; on
                    // anyone else's profile this branch does nothing.
                    final User user = CommonUtils.getCurrentUser();
                    if (this.fragment.userId.equals(user.getUid())) {
                        final Intent intent = new Intent(this.fragment.getActivity(), WebViewActivity.class);
                        intent.putExtra("title", "\u6027\u683c\u6d4b\u8bd5");
                        intent.putExtra("url", user.getOther_config().getRule_url_character_test() + "?token=" + user.getToken() + "&uid=" + this.fragment.userId + "&zimu=" + this.fragment.characterResult.getResult());
                        this.fragment.startActivity(intent);
                    }
                }
            }
        }
        catch (Exception ex) {
            Log.e("CharacterResultClick", "Failed to open character test page", ex);
        }
    }
}
