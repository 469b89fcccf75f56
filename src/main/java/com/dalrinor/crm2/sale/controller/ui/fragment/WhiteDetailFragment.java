/*
 * Subclass of CRMFormTypeFragment whose onCreateView returns the base class's view unchanged, so
 * layout and form handling come entirely from CRMFormTypeFragment.
 */
package com.dalrinor.crm2.sale.controller.ui.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class WhiteDetailFragment extends CRMFormTypeFragment {
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }
}
