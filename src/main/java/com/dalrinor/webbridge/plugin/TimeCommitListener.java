/*
 * Relays the picker's committed start, end and type to the page as JSON through the PickDatePlugin
 * that registered it.
 */
package com.dalrinor.webbridge.plugin;

import com.dalrinor.core.utils.JSONUtils;
import com.dalrinor.webviewplugin.model.js.PickDataForJsModel;
import com.dalrinor.workspace.datacenter.activity.CustomPickerTimeActivity;

class TimeCommitListener implements CustomPickerTimeActivity.OnTimeCommitListener {
    final PickDatePlugin owner;

    TimeCommitListener(PickDatePlugin pickDatePlugin) {
        owner = pickDatePlugin;
    }

    @Override
    public void onTimeCommit(Long start, Long end, Long type) {
        // Values pass through unchanged, so the page receives the picker's own type numbering.
        PickDataForJsModel model = new PickDataForJsModel(start, end, type);

        //执行js方法
        owner.evaluateJavascript(JSONUtils.toJson(model));

    }
}
