/*
 * Customer detail tab whose list holds only its header label; no extra item delegate is registered
 * before the inherited adapter is attached to rv_main_list, and listener setup, data-change
 * handling and the header click do nothing.
 */
package com.dalrinor.crm2.sale.controller.ui.fragment;

import android.view.View;

import com.dalrinor.crm2.sale.controller.type.CustomerDetailHeadType;

public class CustomerDetailRelevanceFragment extends BaseCustomerDetailFragment{
    @Override
    protected void initListeners() {

    }

    @Override
    public void refreshData() {
        initListeners();
    }

    @Override
    public void onDataChanged(Object o) {

    }

    @Override
    protected void initViews(View view) {
        items.add("添加关联");
        rv_main_list.setAdapter(adapter);
    }
    @Override
    protected CustomerDetailHeadType.OnClickHeaderListener getHeaderClickListener() {
        return new CustomerDetailHeadType.OnClickHeaderListener() {
            @Override
            public void onClickHead(View view) {

            }
        };
    }
}
