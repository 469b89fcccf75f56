package com.dalrinor.product.controller.ui.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * Creation form whose alertIfEditingForBack always reports true.
 */
public class ProductCreateFragment extends ProductBaseFormTypeFragment {
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    public boolean alertIfEditingForBack() {
        return true;
    }
}
