/*
 * Joins the departments loaded for UserInfoFragment into one comma-separated label. The label is
 * built in the fragment's emptyText field and then shown in workTagText, and load errors go to
 * DatabaseCallbackUtils.notifyError.
 */
package com.dalrinor.im2.controller.fragment;

import com.dalrinor.core.model.database.callback.DMListener;
import com.dalrinor.core.model.database.callback.DatabaseCallbackUtils;
import com.dalrinor.user.model.database.entity.DBDepartment;

import java.util.List;

class DepartmentNameCallback implements DMListener<List<DBDepartment>> {
    final UserInfoFragment fragment;

    DepartmentNameCallback(UserInfoFragment userInfoFragment) {
        this.fragment = userInfoFragment;
    }

    @Override
    public void onFinish(List<DBDepartment> data) {
        // The field is reset before joining so that names from an earlier load are not kept, and
        // an empty list leaves an empty label.
        this.fragment.emptyText = "";
        if (data.size() > 0) {
            for (int i = 0; i < data.size(); i++) {
                if (this.fragment.emptyText.isEmpty()) {
                    this.fragment.emptyText = data.get(i).getDept_name();
                } else {
                    String str = this.fragment.emptyText;
                    // Each later name goes in front of the text so far, so the order is reversed:
                    // A, B, C become "C,B,A".
                    this.fragment.emptyText = data.get(i).getDept_name() + "," + str;
                }
            }
        }
        this.fragment.workTagText.setText(this.fragment.emptyText);
    }

    @Override // com.dalrinor.core.model.database.callback.DMListener
    public void onError(String str) {
        DatabaseCallbackUtils.notifyError(this, str);
    }
}
