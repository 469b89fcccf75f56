/*
 * Shows the change log of one business opportunity with the BUSINESS log filter type. newInstance
 * stores only the opportunity id and the customer type. initListeners builds a request from bizId
 * and the current conditions, shows the loading dialog and asks BizChanceDataManager for the log
 * entries.
 */
package com.dalrinor.crm2.sale.controller.ui.fragment;

import android.os.Bundle;

import com.dalrinor.crm2.sale.controller.type.CustomerDetailLogFilterType;
import com.dalrinor.crm2.sale.manager.dataManager.BizChanceDataManager;
import com.dalrinor.crm2.sale.model.request.bizchance.BizChanceLogRequest;

public class BizChanceDetailLogFragment extends CustomerDetailLogFragment {

    public static String BIZ_ID_KEY = "biz_id";

    protected long bizId;

    public static BizChanceDetailLogFragment newInstance(long bizId) {
        Bundle args = new Bundle();
        args.putSerializable(BaseCustomerDetailFragment.CUSTOMER_TYPE_KEY, CRMDetailFragment.CustomerType.Normal);
        args.putLong(BIZ_ID_KEY, bizId);
        BizChanceDetailLogFragment fragment = new BizChanceDetailLogFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected CustomerDetailLogFilterType.FilterType setupTabs() {
        return CustomerDetailLogFilterType.FilterType.BUSINESS;
    }

    @Override
    protected void readArguments() {
        // super.readArguments is not called here, so only the opportunity id is taken from the
        // arguments.
        bizId = getArguments().getLong(BIZ_ID_KEY);
    }

    @Override
    protected void initListeners() {
        BizChanceLogRequest req = new BizChanceLogRequest();
        req.business_id = bizId;
        req.conditions = conditions;

        showLoading();
        BizChanceDataManager.getInstance().listChanceLogs(req, new BizChanceLogCallback(this));
    }
}
