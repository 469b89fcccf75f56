/*
 * Turns the fields loaded for one form into a fresh report draft on ReportCreateActivity, then
 * pre-fills the copy-to list from the report type's common users. onFinish writes
 * activity.detailResult and then passes its rules straight to bindFormFields, so the bean has to
 * be built first. After that, the form fragment receives the copy entries.
 */
package com.dalrinor.workspace.report.controller.activity;

import com.dalrinor.common.db.bean.DBFormField;
import com.dalrinor.core.model.database.callback.DMListener;
import com.dalrinor.core.model.database.callback.DatabaseCallbackUtils;
import com.dalrinor.contact.bean.UserInfoSelected;
import com.dalrinor.workspace.report.utils.ReportUtils;
import com.dalrinor.workspace.oa.model.bean.ApprovalDetailOrCreateBean;

import java.util.ArrayList;
import java.util.List;

class FormFieldsCallback implements DMListener<List<DBFormField>> {
    final long formId;
    final ReportCreateActivity activity;

    FormFieldsCallback(ReportCreateActivity activity, long formId) {
        this.activity = activity;
        this.formId = formId;
    }

    @Override
    public void onFinish(List<DBFormField> result) {
        // A null or empty field list leaves the activity untouched, so no draft bean is built and
        // nothing is bound.
        if ((result != null) && (result.size() > 0)) {
            activity.detailResult = new ApprovalDetailOrCreateBean();
            activity.detailResult.setUid(ReportUtils.getUserId());
            activity.detailResult.setForm_id(formId);
            activity.detailResult.setStatus(1);
            ApprovalDetailOrCreateBean.ApprovalDetailRulesInfo rulesInfo = new ApprovalDetailOrCreateBean.ApprovalDetailRulesInfo();
            rulesInfo.setFrom_rules(result);
            activity.detailResult.setRules(rulesInfo);
            activity.bindFormFields(activity.detailResult.getRules().getFrom_rules());
            ArrayList<ApprovalDetailOrCreateBean.ApprovalDetailCopyInfo> arrayList = new ArrayList<>();
            for (UserInfoSelected selected : activity.reportData.getCommon_user()) {
                ApprovalDetailOrCreateBean.ApprovalDetailCopyInfo copyInfo = new ApprovalDetailOrCreateBean.ApprovalDetailCopyInfo();
                copyInfo.setType(selected.getType());
                copyInfo.setAction_uid(ReportUtils.getUserId());
                // The selected id is a string parsed to int, and a non-numeric id throws
                // NumberFormatException here.
                copyInfo.setId(Integer.parseInt(selected.getId()));
                arrayList.add(copyInfo);
            }
            // The copy entries are stored in the form under the identifier reportCCS, one entry
            // per common user.
            activity.getFormFragment().saveValueForIdentifier(arrayList, "reportCCS");
        }
    }

    @Override
    public void onError(String error) {
        DatabaseCallbackUtils.notifyError(this, error);
    }
}
