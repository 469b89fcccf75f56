/*
 * Offer edit form that takes all its form setup from the base fragment. It returns true from
 * alertIfEditingForBack, so backing out while editing triggers an alert.
 */
package com.dalrinor.hr.controller.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class CandidateOfferEditFragment extends BaseHRFormTypeFragment {
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Only delegates to the base class, which builds the view.
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public boolean alertIfEditingForBack() {
        return true;
    }
}
