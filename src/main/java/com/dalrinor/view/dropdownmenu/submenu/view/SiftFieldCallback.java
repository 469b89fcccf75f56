/*
 * Receives the fields picked on the sift screen, shows loading on that screen's activity and has
 * the panel, reached through the FormFieldCallback, submit them as a custom filter.
 */
package com.dalrinor.view.dropdownmenu.submenu.view;

import android.app.Activity;

import com.dalrinor.core.model.database.callback.CMListener;
import com.dalrinor.crm2.sale.model.bean.SiftField;
import com.dalrinor.foundation.controller.activity.BasicActivity;

import java.util.List;

class SiftFieldCallback implements CMListener<List<SiftField>> {
    final FormFieldCallback callback;

    SiftFieldCallback(FormFieldCallback callback) {
        this.callback = callback;
    }


    @Override
    public void onFinish(Activity activity, List<SiftField> data) {
        ((BasicActivity) activity).showLoading();
        callback.panel.submitCustomFilter(activity, data);
    }
}
