/*
 * Subclass of CRMFormTypeFragment that overrides onCreateView only to return the base class's view
 * as is, and keeps the base alertIfEditingForBack behaviour, unlike WorkExecutionCreateFragment.
 */
package com.dalrinor.crm2.sale.controller.ui.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class WorkExecutionDetailFragment extends CRMFormTypeFragment {

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View contentView = super.onCreateView(inflater, container, savedInstanceState);
        return contentView;
    }
}
