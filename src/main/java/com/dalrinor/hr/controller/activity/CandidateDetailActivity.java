/*
 * Shows one candidate as a form that cannot be edited. The candidate id comes from the
 * CANDIDATE_ID extra. loadCandidate shows a loading state and asks HRDataManager for that
 * candidate, both on data init and on each candidate-change callback; those callbacks reach this
 * activity because register adds it to HRDataManager. Form definitions arrive in onFinish, and
 * once a candidate is held, setupFormFields converts them to field models, appends a separator and
 * the history fields, and hands the result to the detail fragment.
 */
package com.dalrinor.hr.controller.activity;

import android.view.View;

import com.dalrinor.common.db.bean.DBFormField;
import com.dalrinor.core.utils.ListUtils;
import com.dalrinor.form.controller.fragment.FormFragment;
import com.dalrinor.form.model.FormFieldModel;
import com.dalrinor.form.utils.FormUtils;
import com.dalrinor.hr.controller.fragment.BaseHRFormTypeFragment;
import com.dalrinor.hr.controller.fragment.CandidateDetailFragment;
import com.dalrinor.hr.interfaces.CandidateChangeListener;
import com.dalrinor.hr.model.HRDataManager;
import com.dalrinor.hr.model.bean.Candidate;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class CandidateDetailActivity extends BaseHRFormTypeActivity implements CandidateChangeListener {
    /**
     * Declared as the base fragment type, but initFragment casts getFormFragment's result to
     * CandidateDetailFragment, so any other fragment type throws ClassCastException there.
     */
    private BaseHRFormTypeFragment detailFragment;
    public static String candidateIdExtra = "CANDIDATE_ID";
    long candidateId;
    Candidate candidate;

    List<DBFormField> formFields;
    HashMap<String, Object> defaultValues;

    @Override
    protected void initFragment() {
        detailFragment = (CandidateDetailFragment) getFormFragment();
        // Editing is switched off, so the form only displays values; changes start from the edit
        // title action instead.
        detailFragment.mEditable = false;
    }

    @Override
    protected void initTitle() {
        setTitle("候选人详情");
        addRightItemText("编辑", editClickListener);
    }

    @Override
    protected FormFragment createFormFragment() {
        return super.createFormFragment();
    }

    @Override
    protected void initIntent() {
        // Without the extra, -1 is used and passed unchanged to getCandidate.
        candidateId = getIntent().getLongExtra(candidateIdExtra, -1);
    }

    @Override
    protected void initData() {
        loadCandidate();
    }

    /**
     * Field initializers run during construction, so this listener already exists when initTitle
     * attaches it.
     */
    protected View.OnClickListener editClickListener = new CandidateDetailEditClickListener(this);


    @Override
    public void onCandidateChange() {
        loadCandidate();
    }

    private void loadCandidate() {
        showLoading();
        HRDataManager.getInstance().getCandidate(candidateId, new CandidateDetailLoadListener(this));
    }

    @Override
    protected void register() {
        super.register();
        HRDataManager.getInstance().register(this);
    }

    @Override
    protected void unregister() {
        super.unregister();
        HRDataManager.getInstance().unregister(this);
    }

    @Override
    protected long getFormId() {
        return 15;
    }

    @Override
    public void onFinish(List<DBFormField> fields) {
        // An empty field list leaves formFields and the fragment as they were.
        if (ListUtils.isEmpty(fields)) {
            return;
        }
        formFields = fields;
        // Without a held candidate the fields are only stored, because the form rule needed for
        // the history fields comes from the candidate.
        if (candidate != null) {
            setupFormFields(formFields, candidate.getForm_rule());
        }
    }

    protected void setupFormFields(List<DBFormField> dbFields, List<DBFormField> formRule) {
        List<FormFieldModel> fields = new ArrayList<>();
        for (DBFormField formField : dbFields) {
            fields.add(FormUtils.dbFormFieldToFormFieldModel(formField));
        }

        List<DBFormField> historyFields = FormUtils.getHistoryFormFields(dbFields, formRule);
        // The separator is added only when the rule yields history fields; two such fields add
        // three models after the current ones.
        if (!ListUtils.isEmpty(historyFields)) {
            FormFieldModel deletedFieldModel = new FormFieldModel();
            deletedFieldModel.mTitleAlign = 2;
            deletedFieldModel.mTitle = "已被删除字段";
            deletedFieldModel.mFieldType = "separator";
            deletedFieldModel.mFieldName = "delete_line";
            fields.add(deletedFieldModel);

            for (DBFormField formField : historyFields) {
                fields.add(FormUtils.dbFormFieldToFormFieldModel(formField));
            }
        }
        // Old values are cleared before defaults and models are set, so the new models are not
        // shown with values from an earlier build.
        detailFragment.removeAllValues();
        detailFragment.setupDefaultValues(defaultValues);
        detailFragment.setFieldModels(fields);
    }

}
