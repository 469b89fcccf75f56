/*
 * Starts a search in CloudDiskSearchActivity when the keyboard's search action is pressed. It
 * first hides the soft keyboard, then passes the current text of cloudDiskSearch to search.
 */
package com.dalrinor.workspace.clouddisk.controller.activity;

import android.content.Context;
import android.view.KeyEvent;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

class SearchEditorActionListener implements TextView.OnEditorActionListener {

    final CloudDiskSearchActivity activity;

    SearchEditorActionListener(CloudDiskSearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // 3 is EditorInfo.IME_ACTION_SEARCH; other actions do nothing here.
        if(actionId == 3){
            //隐藏软键盘
            InputMethodManager imm = (InputMethodManager) this.activity.getSystemService(Context.INPUT_METHOD_SERVICE);

            imm.hideSoftInputFromWindow(activity.getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);

            activity.search(activity.cloudDiskSearch.getText().toString());
        }

        // Returning false lets the default handling of the action go on, even after a search.
        return false;
    }
}
