/*
 * Key listener for the interview search box. When Enter is released, it hides the soft keyboard
 * and runs a search with the trimmed input text.
 */
package com.dalrinor.hr.controller.activity;

import android.content.Context;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

class InterviewSearchKeyListener implements View.OnKeyListener {
    final InterviewScheduleSearchActivity activity;
    InterviewSearchKeyListener(InterviewScheduleSearchActivity activity) {
        this.activity = activity;
    }
    @Override
    public boolean onKey(View view, int keyCode, KeyEvent event) {
        // 按下的如果是回车键
        if ((keyCode == KeyEvent.KEYCODE_ENTER) && event.getAction() == KeyEvent.ACTION_UP) {
            InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            if (imm.isActive()) {
                imm.hideSoftInputFromWindow(view.getApplicationWindowToken(), 0);
            }
            activity.search(activity.cloudDiskSearch.getText().toString().trim());
            return true;
        }
        return false;
    }
}
