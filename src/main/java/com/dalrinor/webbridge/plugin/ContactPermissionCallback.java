/*
 * Carries a contact-add request through the permission prompt. If the permission is allowed, it
 * adds a contact with the bean's name and the given numbers, sets code 1 in the shared result map
 * and sends the map to the page as JSON. If it is denied, it sends code 0.
 */
package com.dalrinor.webbridge.plugin;

import com.dalrinor.core.utils.JSONUtils;
import com.dalrinor.foundation.controller.activity.BasicActivity;
import com.dalrinor.utils.CommonUtils;
import com.dalrinor.webviewplugin.base.BasePlugin;
import com.dalrinor.webviewplugin.model.nati.ContactBean;

import java.util.List;
import java.util.Map;

class ContactPermissionCallback implements BasicActivity.OnPermissionResult {
    final ContactPlugin plugin;
    final ContactBean bean;

    final List mobiles;

    final Map result;

    ContactPermissionCallback(ContactPlugin plugin, ContactBean bean, List mobiles, Map result) {
        this.plugin = plugin;
        this.bean = bean;
        this.mobiles = mobiles;
        this.result = result;
    }

    @Override
    public void permissionAllow() {
        // Reads the plugin's context through BasePlugin.
        CommonUtils.addContact(((BasePlugin) plugin).context, null, bean.getName(), mobiles);
        result.put("code", Integer.valueOf(1));
        plugin.evaluateJavascript(JSONUtils.toJson(result));
    }

    @Override
    public void permissionForbid() {
        result.put("code", Integer.valueOf(0));
        plugin.evaluateJavascript(JSONUtils.toJson(result));
    }
}
