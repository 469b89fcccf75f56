/*
 * Form fragment for editing a business opportunity; the key its draft is saved under depends on
 * the host activity.
 */
package com.dalrinor.crm2.sale.controller.ui.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dalrinor.crm2.sale.controller.ui.activity.BizChanceEditActivity;

public class BizChanceEditFragment extends CRMFormTypeFragment {

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View v = super.onCreateView(inflater, container, savedInstanceState);

        return v;
    }

    @Override
    public String saveDraftKey() {
        // Inside BizChanceEditActivity the key carries the opportunity id, so id 42 gives
        // "CRMBizEditDraft_42" and each opportunity keeps its own draft; any other host shares one
        // fixed key.
        if(getActivity() instanceof BizChanceEditActivity) {
            return "CRMBizEditDraft_" + ((BizChanceEditActivity) getActivity()).getBizId();
        }

        return "CRMBizEditDraft";
    }
}
