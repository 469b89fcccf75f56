/*
 * Service-module version of the sea customer info screen; view creation is passed straight to the
 * base class, so layout and behaviour are the base class's.
 */
package com.dalrinor.crm2.service.controller.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dalrinor.crm2.sale.controller.ui.fragment.SeaCustomerInfoFragment;

public class ServiceSeaCustomerInfoFragment extends SeaCustomerInfoFragment {

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }
}
