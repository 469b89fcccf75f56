/*
 * Contact creation form that keeps the distinct-field checks of its parent. alertIfEditingForBack
 * always returns true instead of using the base check.
 */
package com.dalrinor.crm2.sale.controller.ui.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class ContactCreateFragment extends CRMDistinctFormTypeFragment {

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
