/*
 * Fragment-based activity that implements View.OnClickListener; its onClick takes no action.
 */
package com.dalrinor.im2.oldcode.adapter.activity;

import android.view.View;

import com.dalrinor.common.activity.base.BaseFragmentActivity;

public class SearchChatMessageActivity extends BaseFragmentActivity implements View.OnClickListener {

    @Override
    public void onClick(View v) {

    }
}
