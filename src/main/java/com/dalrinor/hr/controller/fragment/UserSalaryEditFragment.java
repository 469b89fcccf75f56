/*
 * Editable salary form whose fields and starting values come from setFormData. That method swaps
 * in the field list, clears the cache, applies the values as defaults, and then reloads the form.
 * alertIfEditingForBack returns true for the base form's back handling.
 */
package com.dalrinor.hr.controller.fragment;

import com.dalrinor.form.controller.fragment.FormTypeFragment;
import com.dalrinor.form.model.FormFieldModel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class UserSalaryEditFragment extends FormTypeFragment {

    private List<FormFieldModel> formFields = new ArrayList<>();


    public UserSalaryEditFragment() {
        mEditable = true;
    }

    public void setFormData(List<FormFieldModel> fields, HashMap<String, Object> value) {
        formFields = fields;
        clearCache();
        setupDefaultValues(value);
        reloadFormView();
    }

    @Override
    protected FormFieldModel formFieldModelAtPosition(int sectionIndex) {
        // sectionIndex must be below numberItemCount, which is the size of formFields.
        return formFields.get(sectionIndex);
    }

    @Override
    public int numberItemCount() {
        return formFields.size();
    }

    @Override
    public String saveDraftKey() {
        return super.saveDraftKey();
    }

    @Override
    public boolean alertIfEditingForBack() {
        return true;
    }

}
