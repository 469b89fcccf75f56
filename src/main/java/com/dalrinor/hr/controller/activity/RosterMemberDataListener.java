/*
 * Feeds loaded form field definitions into the member form of RosterMemberActivity. In add mode
 * the form is made editable and reloaded. Otherwise an existing member's values fill it, and with
 * no member the fields get no values. The footer is hidden in add mode and shown otherwise.
 */
package com.dalrinor.hr.controller.activity;

import com.dalrinor.core.model.database.callback.DMListener;
import com.dalrinor.core.model.database.callback.DatabaseCallbackUtils;
import com.dalrinor.form.model.FormFieldModel;

import java.util.List;

class RosterMemberDataListener implements DMListener<List<FormFieldModel>> {

    final RosterMemberActivity activity;

    RosterMemberDataListener(RosterMemberActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFinish(List<FormFieldModel> data) {
        // The field list is set first, and both branches below then work on it.
        this.activity.memberFragment.setFields(data);
        if (this.activity.addMode) {
            this.activity.memberFragment.mEditable = true;
            this.activity.memberFragment.reloadFormView();
        } else {
            if (this.activity.member != null) {
                this.activity.memberFragment.setupDefaultValues(this.activity.member.toFieldMap());
            }
        }
        this.activity.memberFragment.setFooterHidden(this.activity.addMode);
    }

    @Override
    public void onError(String paramString) {
        // Errors are forwarded, together with this listener, to the shared database error handler.
        DatabaseCallbackUtils.notifyError(this, paramString);
    }

}
