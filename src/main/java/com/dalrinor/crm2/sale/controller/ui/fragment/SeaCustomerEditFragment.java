/*
 * Form for editing a sea customer, where each field's read-only flag comes from a permission check
 * made when the form asks for that position.
 */
package com.dalrinor.crm2.sale.controller.ui.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dalrinor.crm2.sale.manager.dataManager.CustomerDataManager;
import com.dalrinor.form.model.FormFieldModel;

public class SeaCustomerEditFragment extends CRMDistinctFormTypeFragment {

    protected boolean editable;

    @Override
    protected FormFieldModel formFieldModelAtPosition(int position) {
        FormFieldModel fieldModel = fieldModels.get(position);
        // Runs on every request for a position. The flag is only ever set to true here, so a field
        // once made read-only stays so, and editable keeps the result for the last position asked.
        editable = CustomerDataManager.getInstance().checkFieldPermission(1, fieldModel.mFieldName);
        if(!editable){
            fieldModel.mIsReadOnly = true;
        }
        return fieldModel;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public boolean alertIfEditingForBack() {
        // Always asks for confirmation on back.
        return true;
    }
}
