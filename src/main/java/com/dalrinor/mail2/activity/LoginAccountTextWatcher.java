/*
 * Drives email autocomplete on the login screen. After each edit of the account field, it asks
 * MailCheckUtil for suggestions built from the known mail suffixes and the typed text, then
 * refreshes the activity's shared suggestion list and adapter.
 */
package com.dalrinor.mail2.activity;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import com.dalrinor.mail2.utils.MailCheckUtil;

import java.util.List;

class LoginAccountTextWatcher implements TextWatcher {

    final Mail2LoginActivity activity;

    LoginAccountTextWatcher(Mail2LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) { }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) { }

    @Override
    public void afterTextChanged(Editable s) {
        String usertext = s.toString();
        List<String> mlist = MailCheckUtil.initMailAutoContent(activity.mailSuffixes,usertext);
        // The list is cleared and refilled in place, so the activity keeps the same list object,
        // and notifyDataSetChanged then makes the adapter redraw.
        activity.autoCompleteList.clear();
        activity.autoCompleteList.addAll(mlist);
        activity.autoCompleteAdapter.notifyDataSetChanged();
        // The suggestion view is visible when there is at least one suggestion; otherwise it is
        // GONE and takes no space.
        if (mlist!=null && mlist.size()>0) {
            activity.autoCompleteView.setVisibility(View.VISIBLE);
        } else {
            activity.autoCompleteView.setVisibility(View.GONE);
        }
    }
}
