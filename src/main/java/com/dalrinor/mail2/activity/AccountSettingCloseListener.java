/*
 * Click handler that closes the account settings screen it was built with by finishing that
 * activity on each click.
 */
package com.dalrinor.mail2.activity;

import android.view.View;

class AccountSettingCloseListener implements View.OnClickListener {

    final Mail2AccountSettingActivity activity;

    AccountSettingCloseListener(Mail2AccountSettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
