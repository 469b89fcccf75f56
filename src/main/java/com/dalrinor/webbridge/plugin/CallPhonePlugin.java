/*
 * Turns a page request into a phone call: the params JSON becomes a PhoneBean, and its mobile
 * number goes to CommonUtils.jumpToCall.
 */
package com.dalrinor.webbridge.plugin;

import android.content.Context;
import android.text.TextUtils;
import android.webkit.WebView;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.dalrinor.foundation.utils.ToastUtils;
import com.dalrinor.utils.CommonUtils;
import com.dalrinor.webviewplugin.base.BasePlugin;
import com.dalrinor.webviewplugin.model.nati.PhoneBean;

public class CallPhonePlugin extends BasePlugin {

    public CallPhonePlugin(Context ctx, WebView webView) {
        super(ctx, webView);
    }

    @Override
    public void setParams(String params) {
        Gson gson = new GsonBuilder().create();
        PhoneBean phoneBean = gson.fromJson(params, PhoneBean.class);
        // Gson returns null for empty input, so both a blank params string and a missing number
        // end in the toast instead of a call.
        if (phoneBean != null && !TextUtils.isEmpty(phoneBean.getMobile())) {
            CommonUtils.jumpToCall(context, phoneBean.getMobile());
        } else {
            ToastUtils.showLongToast("手机号码不能为空");
        }
    }
}
