/*
 * Contact edit form with distinct-field checks. Each field model is made read-only when it is
 * read, if CustomerDataManager denies permission for that field name. Backing out always returns
 * true from alertIfEditingForBack.
 */
package com.dalrinor.crm2.sale.controller.ui.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dalrinor.crm2.sale.manager.dataManager.CustomerDataManager;
import com.dalrinor.form.model.FormFieldModel;

public class ContactEditFragment extends CRMDistinctFormTypeFragment {

    boolean hasPermission;

    @Override
    protected FormFieldModel formFieldModelAtPosition(int position) {
        FormFieldModel model = this.fieldModels.get(position);
        // Checks permission with code 2 on every lookup. This method never resets mIsReadOnly to
        // false, so a denied field stays read-only even if a later check allows it.
        hasPermission = CustomerDataManager.getInstance().checkFieldPermission(2, model.mFieldName);
        if (!hasPermission){
            model.mIsReadOnly = true;
        }
        return model;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public boolean alertIfEditingForBack() {
        return true;
    }
}
