/*
 * Form fragment for viewing a business opportunity's details; onCreateView only returns the view
 * built by the parent form fragment and adds nothing.
 */
package com.dalrinor.crm2.sale.controller.ui.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class BizChanceInfoDetailFragment extends CRMFormTypeFragment {

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View v = super.onCreateView(inflater, container, savedInstanceState);

        return v;
    }
}
