/*
 * Closes the to-do screen when the back view is clicked.
 */
package com.dalrinor.im2.controller.activity;

import android.view.View;

class TodoBackClickListener implements View.OnClickListener {
    final TodoActivity activity;

    TodoBackClickListener(TodoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.finish();
    }
}
