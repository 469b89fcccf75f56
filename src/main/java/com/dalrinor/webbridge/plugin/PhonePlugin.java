/*
 * Parses a PhoneBean from the page's JSON and, when its mobile is not empty, passes the number to
 * CommonUtils.jumpToMessage. A missing bean or an empty number only shows a toast.
 */
package com.dalrinor.webbridge.plugin;

import android.content.Context;
import android.text.TextUtils;
import android.webkit.WebView;

import com.google.gson.GsonBuilder;
import com.dalrinor.foundation.utils.ToastUtils;
import com.dalrinor.utils.CommonUtils;
import com.dalrinor.webviewplugin.base.BasePlugin;
import com.dalrinor.webviewplugin.model.nati.PhoneBean;

/**
 * 打电话 发短信
 */
public class PhonePlugin extends BasePlugin {

    public PhonePlugin(Context context, WebView webView) {
        super(context, webView);
    }

    @Override
    public void setParams(String params) {
        // A null params string or JSON null gives a null bean, which the check below handles.
        PhoneBean bean = new GsonBuilder().create().fromJson(params, PhoneBean.class);
        if (bean!=null&&!TextUtils.isEmpty(bean.getMobile())) {
            CommonUtils.jumpToMessage(context, bean.getMobile());
        } else {
            ToastUtils.showLongToast("手机号码不能为空");
        }
    }
}
