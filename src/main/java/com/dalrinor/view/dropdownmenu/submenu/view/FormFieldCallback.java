/*
 * Receives the form's fields from the database and hides the loading indicator. If any fields came
 * back, it opens the sift-fields screen with entries the panel builds from them. The user's choice
 * comes back through SiftFieldCallback, which submits it as a custom filter through the same
 * panel, so the whole round trip shares one panel.
 */
package com.dalrinor.view.dropdownmenu.submenu.view;

import com.dalrinor.common.db.bean.DBFormField;
import com.dalrinor.core.model.database.callback.DMListener;
import com.dalrinor.core.model.database.callback.DatabaseCallbackUtils;
import com.dalrinor.core.utils.ListUtils;
import com.dalrinor.crm2.sale.controller.ui.activity.CRMFieldsSiftActivity;
import com.dalrinor.foundation.controller.activity.BasicActivity;

import java.util.List;

class FormFieldCallback implements DMListener<List<DBFormField>> {

    final FormSubMenuPanel panel;

    FormFieldCallback(FormSubMenuPanel panel) {
        this.panel = panel;
    }

    @Override
    public void onFinish(List<DBFormField> datas) {
        ((BasicActivity) (panel.getContext())).dismissLoading();
        // A null or empty field list opens nothing, but loading has already been hidden above.
        if (ListUtils.isEmpty(datas)) {
            return;
        }
        CRMFieldsSiftActivity.start(panel.getContext(), panel.buildSiftFields(datas));
        // The listener is a static field on the activity class, so each call replaces whatever
        // listener an earlier call set.
        CRMFieldsSiftActivity.siftResultListener = new SiftFieldCallback(this);
    }

    @Override
    public void onError(String errorMessage) {
        DatabaseCallbackUtils.notifyError(this, errorMessage);
    }

}
