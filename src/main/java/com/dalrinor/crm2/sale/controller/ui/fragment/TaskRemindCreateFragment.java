/*
 * Form fragment for creating a task reminder. It uses the view built by CRMFormTypeFragment as is,
 * and overrides alertIfEditingForBack to always return true.
 */
package com.dalrinor.crm2.sale.controller.ui.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class TaskRemindCreateFragment extends CRMFormTypeFragment {

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);

        return view;
    }

    @Override
    public boolean alertIfEditingForBack() {
        return true;
    }
}
