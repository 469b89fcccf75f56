/*
 * Form for adding a position. onCreateView builds the base form view, then requests the fields of
 * form id 14, which are delivered to PositionAddFormFieldsListener. formFields is exposed through
 * getFormFields. alertIfEditingForBack returns true, so leaving an edited form raises an alert.
 */
package com.dalrinor.hr.controller.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dalrinor.common.db.bean.DBFormField;
import com.dalrinor.form.manager.FormManager;

import java.util.List;

public class PositionAddFragment extends BaseHRFormTypeFragment {

    List<DBFormField> formFields;

    private void loadFormFields() {
        long formId = 14L;
        FormManager.getInstance().getFormDataManager().getFieldByFormId(formId, new PositionAddFormFieldsListener(this));
    }

    /**
     * Returns null until formFields has been assigned, so callers reading it early must handle
     * null.
     */
    public List<DBFormField> getFormFields() {
        return formFields;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        loadFormFields();
        return view;
    }

    @Override
    public boolean alertIfEditingForBack() {
        return true;
    }
}
