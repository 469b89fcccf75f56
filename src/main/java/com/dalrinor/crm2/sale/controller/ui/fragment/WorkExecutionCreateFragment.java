/*
 * Form fragment that, when hosted by ExecutionCreateActivity, points that activity's scrollHelper
 * at the form_recycler_view view, and returns true from alertIfEditingForBack so leaving while
 * editing raises an alert.
 */
package com.dalrinor.crm2.sale.controller.ui.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dalrinor.R;
import com.dalrinor.crm2.sale.controller.ui.activity.ExecutionCreateActivity;

public class WorkExecutionCreateFragment extends CRMFormTypeFragment {

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View contentView = super.onCreateView(inflater, container, savedInstanceState);
        Activity activity = getActivity();
        // Under any other host activity the scroll helper step is skipped, so the fragment still
        // works there.
        if (activity instanceof ExecutionCreateActivity) {
            ((ExecutionCreateActivity) activity).scrollHelper.setTargetView(contentView.findViewById(R.id.form_recycler_view));
        }
        return contentView;
    }

    @Override
    public boolean alertIfEditingForBack() {
        return true;
    }

}
