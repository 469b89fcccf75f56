/*
 * Salary entry form built on the shared form base, showing whatever field list setFields supplies.
 * setFields replaces the list, reapplies defaults from it, clears cached items and reloads; the
 * item count and the position lookup both read that list. It returns true from
 * alertIfEditingForBack, and the draft key and view creation keep the base behaviour.
 */
package com.dalrinor.hr.controller.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dalrinor.form.controller.fragment.FormTypeFragment;
import com.dalrinor.form.model.FormFieldModel;

import java.util.ArrayList;
import java.util.List;

public class SalaryAddFragment extends FormTypeFragment {

    private List<FormFieldModel> fields = new ArrayList<>();

    public void setFields(List<FormFieldModel> fields){
        this.fields = fields;
        setupDefaultValues(fetchDefaultValues());
        clearCache();
        reloadFormView();
    }


    @Override
    protected FormFieldModel formFieldModelAtPosition(int position) {
        return fields.get(position);
    }
    @Override
    public int numberItemCount() {
        return fields.size();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        return view;
    }

    @Override
    public String saveDraftKey() {
        return super.saveDraftKey();
    }

    @Override
    public boolean alertIfEditingForBack(){
        return true;
    }

}
