/*
 * Carries the login inputs through an HTTP request for server configuration and hands them back to
 * the login screen's loginWithConfig whether the request succeeds or fails.
 */
package com.dalrinor.mail2.activity;

import com.dalrinor.common.http.HttpCallBack;
import com.dalrinor.mail2.parse.MailConfigModel;

class MailConfigCallback extends HttpCallBack<MailConfigModel> {

    final Mail2LoginActivity activity;
    final String account;
    final String password;
    final String serverName;

    MailConfigCallback(Mail2LoginActivity activity, String account, String password, String serverName) {
        this.activity = activity;
        this.account = account;
        this.password = password;
        this.serverName = serverName;
    }

    @Override
    public void onResponse(MailConfigModel model) {
        activity.loginWithConfig(model,account,password,serverName);
    }

    @Override
    public void onError(okhttp3.Call call, Exception e) {
        // On a failed request the login still goes ahead, and loginWithConfig receives null in
        // place of a fetched model.
        activity.loginWithConfig(null, account, password,serverName);
    }
}
