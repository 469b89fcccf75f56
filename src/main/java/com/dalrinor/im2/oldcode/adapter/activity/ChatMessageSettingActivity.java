/*
 * Activity that answers clicks with an empty handler, so taps routed to it have no effect.
 */
package com.dalrinor.im2.oldcode.adapter.activity;

import android.view.View;

import com.dalrinor.common.activity.base.BaseActionBarActivity;

public class ChatMessageSettingActivity extends BaseActionBarActivity implements View.OnClickListener {

    @Override
    public void onClick(View v) {
    }
}
