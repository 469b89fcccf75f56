/*
 * Base form fragment that draws its rows from a replaceable list of FormFieldModel objects. It
 * registers extra field classes for this module's field types, and it rebuilds defaults and the
 * view whenever that list is swapped.
 */
package com.dalrinor.hr.controller.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dalrinor.form.controller.fragment.FormTypeFragment;
import com.dalrinor.form.model.FormFieldModel;
import com.dalrinor.hr.utils.FormFieldClassMap;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BaseHRFormTypeFragment extends FormTypeFragment{

    protected List<FormFieldModel> fieldModels = new ArrayList<>();

    @Override
    protected void addFieldClass() {
        super.addFieldClass();
        // Each type identifier in FormFieldClassMap is registered after the parent's classes. A
        // type already registered by the parent is passed to addFieldClassForIdentifier again with
        // the mapped class.
        Map<String, Class> map = (new FormFieldClassMap()).getFieldClassMap();
        for (String type : map.keySet()) {
            addFieldClassForIdentifier(map.get(type), type);
        }
    }

    @Override
    public boolean alertIfEditingForBack() {
        return super.alertIfEditingForBack();
    }

    @Override
    protected FormFieldModel formFieldModelAtPosition(int position) {
        return this.fieldModels.get(position);
    }

    public HashMap<String, Object> getValues(){
        // Values are returned only when verifyCurrentValue() returns false. When it returns true
        // the caller gets null. The result is cast to HashMap, so fetchCurrentValues must return
        // one.
        if (!verifyCurrentValue()) {
            HashMap<String, Object> hashMap = (HashMap<String, Object>) fetchCurrentValues();
            return hashMap;
        }else {
            return null;
        }
    }

    @Override
    public int numberItemCount() {
        return this.fieldModels.size();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return super.onCreateView(inflater, container,savedInstanceState);
    }

    /**
     * Order matters here. Defaults are rebuilt from the new models first, then the cache is
     * cleared, then the form is redrawn, so numberItemCount and formFieldModelAtPosition already
     * read the new list during the reload.
     */
    public void setFieldModels(List<FormFieldModel> fieldModels) {
        this.fieldModels = fieldModels;
        setupDefaultValues(this.fetchDefaultValues());
        clearCache();
        reloadFormView();
    }

}
