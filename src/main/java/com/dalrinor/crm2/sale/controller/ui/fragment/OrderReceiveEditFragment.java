/*
 * Form fragment that changes nothing in CRMFormTypeFragment except answering true from
 * alertIfEditingForBack. Its constructor and onCreateView only delegate to the parent, so all
 * other behaviour is inherited unchanged.
 */
package com.dalrinor.crm2.sale.controller.ui.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class OrderReceiveEditFragment extends CRMFormTypeFragment {
    public OrderReceiveEditFragment() {
        super();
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
