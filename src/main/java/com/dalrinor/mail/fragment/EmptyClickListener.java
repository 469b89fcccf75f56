/*
 * Click listener tied to a MailSendFragment whose onClick takes no action.
 */
package com.dalrinor.mail.fragment;

import android.view.View;

class EmptyClickListener implements View.OnClickListener {
    final MailSendFragment fragment;

    EmptyClickListener(MailSendFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
    }
}
