/*
 * Read-only form that shows one candidate, built from the candidate form's field definitions plus
 * any historical fields found in the candidate's form_rule. Two inputs are needed: the field list
 * in formFields and the candidate from the arguments or from updateCandidate. The form is built
 * only when both are present.
 */
package com.dalrinor.hr.controller.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dalrinor.R;
import com.dalrinor.common.db.bean.DBFormField;
import com.dalrinor.core.utils.ListUtils;
import com.dalrinor.form.manager.FormManager;
import com.dalrinor.form.model.FormFieldModel;
import com.dalrinor.form.utils.FormUtils;
import com.dalrinor.foundation.common.view.overscroll.OverScrollLayout;
import com.dalrinor.hr.model.bean.Candidate;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class CandidateDetailFragment extends BaseHRFormTypeFragment{

    /**
     * Argument key under which the candidate is passed as a Serializable.
     */
    public static String CANDIDATE_KEY = "CANDIDATE";
    Candidate candidate;
    private HashMap<String, Object> formValues;

    public CandidateDetailFragment(){}

    /**
     * Needs arguments to be set. A null candidate leaves the form empty. The form is built here
     * only if formFields is already non-empty when this runs.
     */
    private void loadArguments(){
        this.candidate = (Candidate) getArguments().getSerializable(CANDIDATE_KEY);
        if (this.candidate != null){
            this.formValues = this.candidate.toFormFieldModelMap();
            if (!ListUtils.isEmpty(formFields)){
                buildFormFields(formFields, this.candidate.getForm_rule());
            }
        }
    }

    List<DBFormField> formFields;
    /**
     * Starts an asynchronous fetch of the candidate form's fields. The result goes to
     * CandidateFieldsListener, which holds this fragment.
     */
    private void loadFormFields(){
        // 15 is the id of the candidate form
        FormManager.getInstance().getFormDataManager().getFieldByFormId(15L, new CandidateFieldsListener(this));
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The inner form view is taken out of the OverScrollLayout and returned by itself, so the
        // detail screen shows it without the over-scroll wrapper.
        ViewGroup viewGroup = (OverScrollLayout) super.onCreateView(inflater, container,savedInstanceState);
        View childFormView = viewGroup.findViewById(R.id.root_fragment_form);
        viewGroup.removeView(childFormView);
        // Editing is turned off before any fields are built, so every field is rendered read-only.
        this.mEditable = false;
        // The field fetch starts before the arguments are read. If the fields are still not there,
        // loadArguments only stores the candidate and its values.
        loadFormFields();
        loadArguments();
        return childFormView;
    }

    /**
     * Current fields come first. Fields that getHistoryFormFields reports from form_rule follow a
     * centred separator row titled "已被删除字段", and that row is added only when such fields exist.
     * Example: 5 current fields and 2 historical fields give 8 models.
     */
    protected void buildFormFields(List<DBFormField> form, List<DBFormField> form_rule) {
        List<FormFieldModel> fieldModels = new ArrayList<>();
        for (DBFormField field : form){
            FormFieldModel fieldModel = FormUtils.dbFormFieldToFormFieldModel(field);
            fieldModels.add(fieldModel);
        }

        List<DBFormField> deleteFields = FormUtils.getHistoryFormFields(form, form_rule);
        if (!ListUtils.isEmpty(deleteFields)){
            FormFieldModel lineModel = new FormFieldModel();
            lineModel.mTitleAlign = 2;
            lineModel.mTitle = "已被删除字段";
            lineModel.mFieldType = "separator";
            lineModel.mFieldName = "delete_line";
            fieldModels.add(lineModel);

            for (DBFormField field : deleteFields){
                FormFieldModel fieldModel = FormUtils.dbFormFieldToFormFieldModel(field);
                fieldModels.add(fieldModel);
            }
        }

        // The old values are cleared and the candidate's values are loaded before setFieldModels.
        // setFieldModels then also applies fetchDefaultValues() before it reloads the view.
        removeAllValues();
        setupDefaultValues(this.formValues);
        setFieldModels(fieldModels);
    }

    /**
     * A null candidate is ignored. If the fields have not been fetched yet, they are requested
     * again instead of building now.
     */
    public void updateCandidate(Candidate candidate) {
        this.candidate = candidate;
        if (this.candidate!= null){
            this.formValues = this.candidate.toFormFieldModelMap();
            if (!ListUtils.isEmpty(formFields)){
                buildFormFields(formFields, this.candidate.getForm_rule());
            }else {
                loadFormFields();
            }
        }
    }
}
