/*
 * Forwards taps on the mail button to the fragment's doCheckMailDataAndGotoSendMail, which offers
 * the user's email addresses or shows a toast when there are none.
 */
package com.dalrinor.im2.controller.fragment;

import android.view.View;

class SendMailClickListener implements View.OnClickListener {
    final UserInfoFragment fragment;

    SendMailClickListener(UserInfoFragment paramUserInfoFragment) {
        this.fragment = paramUserInfoFragment;
    }

    @Override
    public void onClick(View paramView)
    {
        fragment.doCheckMailDataAndGotoSendMail();
    }
}
