/*
 * Fills UserSalaryDetailActivity from a loaded SalaryDetail. For a viewer who cannot edit, a
 * revoked or deleted record replaces the form with a status panel and processing stops there.
 * Otherwise the edit item may be added, and custom fields from the form rule go to the salary
 * fragment together with the titles of the two pay fields. The response and its ids are then
 * stored on the activity, where the edit and delete listeners read them.
 */
package com.dalrinor.hr.controller.activity;

import android.view.View;

import com.dalrinor.R;
import com.dalrinor.common.bean.Field;
import com.dalrinor.core.model.database.callback.DMListener;
import com.dalrinor.foundation.utils.ToastUtils;
import com.dalrinor.form.model.FormFieldModel;
import com.dalrinor.hr.model.bean.SalaryDetail;

import java.util.ArrayList;
import java.util.List;

class UserSalaryDetailListener implements DMListener<SalaryDetail> {
    final UserSalaryDetailActivity activity;

    UserSalaryDetailListener(UserSalaryDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFinish(SalaryDetail response) {
        activity.dismissLoading();
        // A null response or a finishing activity stops here, after loading has already been
        // dismissed.
        if (response == null || activity.isFinishing()) {
            return;
        }
        if (response.isRevoked() || response.isDel()) {
            // Editors skip this block and still see the revoked or deleted record.
            if (!activity.canEdit) {
                activity.setTitle("薪资条详情");
                // Each fragment is hidden only if it exists and is visible.
                if (activity.salaryFragment != null && activity.salaryFragment.isVisible()) {
                    activity.fragmentManager.beginTransaction().hide(activity.salaryFragment).commit();
                }
                if (activity.passwordFragment != null && activity.passwordFragment.isVisible()) {
                    activity.fragmentManager.beginTransaction().hide(activity.passwordFragment).commit();
                }
                activity.flContainer.setVisibility(View.GONE);
                activity.lyRevoked.setVisibility(View.VISIBLE);
                // The icon and message both depend on isRevoked, so a record that is both revoked
                // and deleted shows the revoked state.
                activity.ivIcon.setBackgroundResource(response.isRevoked() ? R.drawable.hr_withdraw : R.drawable.payroll_delete);
                activity.tvMsg.setText(response.isRevoked() ? "该薪资条已撤回" : "该薪资条已删除");
                return;
            }
        }
        // The edit item needs edit rights, no pending password step and a record that is not in
        // the sending state.
        if (activity.canEdit && !activity.needPwd && !response.isSending()) {
            activity.addEditItem();
        }
        // Without a form rule nothing below runs, so the fragment gets no data and the stored ids
        // stay as they were.
        if (response.getForm_rule() == null) {
            return;
        }
        List<FormFieldModel> customs = new ArrayList<>();
        // Default labels, replaced when the rule carries a should_pay or actual_pay field.
        String shouldPayName = "应发薪资";
        String actualPayName = "实发薪资";
        for (Field field : response.getForm_rule()) {
            // Custom fields are checked first, so a custom field named should_pay becomes a model
            // and does not change the label.
            if (field.isCustom()) {
                customs.add(field.fieldToFormFieldModel());
            } else if (field.getField_name().equals("should_pay")) {
                shouldPayName = field.getTitle();
            } else if (field.getField_name().equals("actual_pay")) {
                actualPayName = field.getTitle();
            }
        }
        activity.salaryFragment.setData(customs, response);
        activity.salaryFragment.actualWagesTagText = actualPayName;
        activity.salaryFragment.shouldWagesTagText = shouldPayName;
        activity.salaryDetail = response;
        activity.salaryId = response.getSalaryId();
        // 0 means no detail id is known yet; an existing non-zero id is kept.
        if (activity.salaryDetailId == 0) {
            activity.salaryDetailId = response.getId();
        }
        // The foot bar is updated from the record status only when the activity has a uid.
        if (!activity.isUidMissing()) {
            activity.salaryFragment.updateFootBarVisibility(response.getStatus());
        }
    }

    @Override
    public void onError(String error) {
        activity.dismissLoading();
        ToastUtils.showToast(error);
    }
}
