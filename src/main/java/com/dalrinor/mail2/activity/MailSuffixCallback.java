/*
 * Stores the mail suffix list fetched over HTTP on the login screen, where autocomplete reads it.
 * On error the field keeps its previous value.
 */
package com.dalrinor.mail2.activity;

import com.dalrinor.common.http.HttpCallBack;

import java.util.ArrayList;

class MailSuffixCallback extends HttpCallBack<ArrayList<String>> {

    final Mail2LoginActivity activity;

    MailSuffixCallback(Mail2LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(ArrayList<String> mailSuffixs) {
        activity.mailSuffixes = mailSuffixs;
    }

    @Override
    public void onError(okhttp3.Call call, Exception e) { }
}
