/*
 * Form editing fragment whose fields come from a model list given through setFieldModels. It
 * supplies the field count and the model for each position to the FormTypeFragment base, which
 * builds the form views.
 */
package com.dalrinor.form.controller.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dalrinor.form.model.FormFieldModel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Description:表单基础编辑UI
 *
 */
public class CommonFormTypeFragment extends FormTypeFragment {
    protected List<FormFieldModel> mFormFieldModels = new ArrayList<>();


    @Override
    public boolean alertIfEditingForBack() {
        return super.alertIfEditingForBack();
    }

    @Override
    protected FormFieldModel formFieldModelAtPosition(int position) {
        return mFormFieldModels.get(position);
    }

    /**
     * Returns null whenever verifyCurrentValue() is true, and otherwise the current values. The
     * cast fails at runtime if fetchCurrentValues returns a Map that is not a HashMap.
     */
    public HashMap<String, Object> getValues() {
        if (verifyCurrentValue()) {
            return null;
        } else {
            return (HashMap<String, Object>) fetchCurrentValues();
        }
    }

    @Override
    public int numberItemCount() {
        return mFormFieldModels.size();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    /**
     * removeAllValues runs first, so keys missing from values do not keep earlier entries.
     */
    public void setDefaultValues(Map<String, Object> values) {
        removeAllValues();
        setupDefaultValues(values);
    }

    /**
     * Order matters: the new list is stored by reference, defaults taken from those models are
     * applied, the cache is cleared, and only then is the form rebuilt from the new models.
     */
    public void setFieldModels(List<FormFieldModel> formFieldModels) {
        this.mFormFieldModels = formFieldModels;
        setupDefaultValues(fetchDefaultValues());
        clearCache();
        reloadFormView();
    }

}
