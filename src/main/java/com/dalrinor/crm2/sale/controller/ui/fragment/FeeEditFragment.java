/*
 * Form fragment for editing a fee. It keeps the base form's view creation and only overrides
 * alertIfEditingForBack to return true.
 */
package com.dalrinor.crm2.sale.controller.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class FeeEditFragment extends CRMFormTypeFragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }


    @Override
    public boolean alertIfEditingForBack() {
        return true;
    }
}
