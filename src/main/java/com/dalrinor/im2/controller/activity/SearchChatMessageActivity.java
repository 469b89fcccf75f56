/*
 * Activity that acts as its own click listener with an empty handler, so any click sent to it has
 * no effect.
 */
package com.dalrinor.im2.controller.activity;

import android.view.View;

import com.dalrinor.foundation.controller.activity.BasicActivity;

public class SearchChatMessageActivity extends BasicActivity implements View.OnClickListener {

    @Override
    public void onClick(View view) {
    }
}
