/*
 * Receives the position loaded over HTTP and fills the detail screen: it stores the position on
 * the activity, picks the title-bar action by its delete flag, converts it to form values, and
 * renders the form only if field definitions are already present. Failures only show a toast.
 */
package com.dalrinor.hr.controller.activity;

import android.view.View;

import com.dalrinor.common.interfaces.HttpInterface;
import com.dalrinor.core.utils.ListUtils;
import com.dalrinor.foundation.utils.ToastUtils;
import com.dalrinor.hr.model.database.entity.DBPosition;

class PositionDetailLoadCallback implements HttpInterface<DBPosition> {
    final PositionDetailActivity activity;

    PositionDetailLoadCallback(PositionDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(DBPosition dbPosition) {
        // 获取岗位数据成功，加载Form表单视图
        activity.position = dbPosition;
        // A null result still overwrites the stored position, but no menu is added and no form is
        // drawn.
        if (activity.position != null) {
            // The null check comes first because getIs_delete is boxed and comparing null with 1
            // would throw; a deleted position hides the custom items instead of offering More.
            if (activity.position.getIs_delete() != null && activity.position.getIs_delete() == 1) {
                activity.getCustomItemsView().setVisibility(View.GONE);
            } else {
                activity.addRightItemText("更多", activity.clickListener);
            }
            activity.formValues = activity.position.toFormFieldModelMap();
            // With no fields yet, the values are stored but no form is drawn here.
            if (!ListUtils.isEmpty(activity.formFields)) {
                activity.refreshForm(activity.formFields, activity.position.getForm_rule());
            }
        }
    }

    @Override
    public void onFail(String message) {
        ToastUtils.showToast(message);
    }
}
