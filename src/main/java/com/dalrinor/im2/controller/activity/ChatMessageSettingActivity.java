/*
 * An action-bar activity that implements View.OnClickListener itself, so it can be passed as the
 * click listener for its own views.
 */
package com.dalrinor.im2.controller.activity;

import android.view.View;

import com.dalrinor.core.controller.activity.BaseActionBarActivity;

public class ChatMessageSettingActivity extends BaseActionBarActivity implements View.OnClickListener{

    @Override
    public void onClick(View v) {

    }
}
