/*
 * Form fragment that saves its draft under one fixed key for every new opportunity.
 */
package com.dalrinor.crm2.sale.controller.ui.fragment;

public class CRMBizBaseTypeFragment extends CRMFormTypeFragment {
    @Override
    public String saveDraftKey() {
        return  "CRMBizCreateDraft";
    }
}
