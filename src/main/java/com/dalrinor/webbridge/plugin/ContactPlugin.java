/*
 * Handles a page request to add a contact: it parses the JSON into a ContactBean and splits its
 * comma-separated mobile field. When there is at least one number, it asks the host activity for
 * the contacts permission, with a ContactPermissionCallback that answers the page. A missing bean
 * or no numbers get a code 0 reply at once.
 */
package com.dalrinor.webbridge.plugin;

import android.content.Context;
import android.webkit.WebView;

import com.google.gson.GsonBuilder;
import com.dalrinor.core.utils.JSONUtils;
import com.dalrinor.foundation.controller.activity.BasicActivity;
import com.dalrinor.foundation.utils.PermissionEnum;
import com.dalrinor.foundation.utils.ToastUtils;
import com.dalrinor.webviewplugin.base.BasePlugin;
import com.dalrinor.webviewplugin.model.nati.ContactBean;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 添加联系人
 */
public class ContactPlugin extends BasePlugin {
    public ContactPlugin(Context context, WebView webView) {
        super(context, webView);
    }

    @Override
    public void setParams(String params) {
        ToastUtils.showLongToast(params);
        Map<String, Object> result = new HashMap<>();
        ContactBean bean = new GsonBuilder().create().fromJson(params, ContactBean.class);

        if (bean!=null) {
            String mobilesStr = bean.getMobile();
            // For example, "111,222" gives two numbers, while null or "" gives none and leads to
            // the code 0 reply.
            String[] mobiles = (mobilesStr == null || mobilesStr.isEmpty()) ? new String[0] : mobilesStr.split(",");
            if (mobiles.length>0) {
                // The context must be a BasicActivity, because it is cast to one to request the
                // permission.
                List<String> lst = Arrays.asList(mobiles);
                ((BasicActivity)context).checkHasSelfPermissions(new ContactPermissionCallback(this, bean, lst, result), PermissionEnum.CONTACTS.permission());
            } else {
                result.put("code", 0);
                evaluateJavascript(JSONUtils.toJson(result));
            }
        } else {
            result.put("code", 0);
            evaluateJavascript(JSONUtils.toJson(result));
        }
    }
}
