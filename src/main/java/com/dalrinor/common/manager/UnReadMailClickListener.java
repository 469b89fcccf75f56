/*
 * Click listener that starts Mail2UnReadListActivity from the activity on top of ActivityStack,
 * not from the clicked view's context.
 */
package com.dalrinor.common.manager;

import android.view.View;

import com.dalrinor.foundation.activitystack.ActivityStack;
import com.dalrinor.mail2.activity.Mail2UnReadListActivity;

class UnReadMailClickListener implements View.OnClickListener {
    final TitleBar menu;

    UnReadMailClickListener(TitleBar menu) {
        this.menu = menu;
    }

    @Override
    public void onClick(View v) {
        Mail2UnReadListActivity.start(ActivityStack.getInstance().peek());
    }
}
