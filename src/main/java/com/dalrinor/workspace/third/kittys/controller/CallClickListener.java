/*
 * Click handler that passes the stored phone number and the activity to IntentUtils.jumpToCall, so
 * tapping the bound view starts a call to that number.
 */
package com.dalrinor.workspace.third.kittys.controller;

import android.view.View;

import com.dalrinor.core.utils.IntentUtils;

class CallClickListener implements View.OnClickListener {


    final KittySearchListActivity activity;
    final String phone;

    CallClickListener(KittySearchListActivity activity, String phone) {

        this.activity = activity;
        this.phone = phone;
    }

    @Override
    public void onClick(View v) {


        IntentUtils.jumpToCall(activity, phone);

    }
}
