/*
 * Handles the first request in the form panel's refresh chain. On failure it hides the loading
 * indicator, shows the error text and closes the activity. On success it asks the topic filter
 * data manager for an incremental filter fetch for the panel's form, and FormFilterCallback closes
 * the activity when that fetch succeeds.
 */
package com.dalrinor.view.dropdownmenu.submenu.view;

import android.app.Activity;

import com.dalrinor.common.interfaces.HttpInterface;
import com.dalrinor.im.topic.TopicManager;
import com.dalrinor.foundation.controller.activity.BasicActivity;
import com.dalrinor.foundation.utils.ToastUtils;

class FormFetchCallback implements HttpInterface<Object> {
    final FormSubMenuPanel panel;
    final Activity activity;
    FormFetchCallback(FormSubMenuPanel panel, Activity activity) {
        this.panel = panel;
        this.activity = activity;
    }
    @Override
    public void onFail(String failResult) {
        ((BasicActivity) activity).dismissLoading();
        ToastUtils.showToast(failResult);
        activity.finish();
    }

    @Override
    public void onSuccess(Object result) {
        // Loading is left visible here; FormFilterCallback hides it once the filter increment
        // arrives.
        TopicManager.getInstance().getFilterDataManager().asyncFetchFilterIncrement(panel.formId, new FormFilterCallback(this));
    }
}
