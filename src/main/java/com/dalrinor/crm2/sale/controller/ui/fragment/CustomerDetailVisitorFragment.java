/*
 * Customer detail tab that fills the inherited items list with a header label and 50 new
 * VisitorModel objects, registers VisitorItemType on the inherited adapter and attaches that
 * adapter to rv_main_list; listener setup, data-change handling and the header click do nothing.
 */
package com.dalrinor.crm2.sale.controller.ui.fragment;

import android.view.View;

import com.dalrinor.crm2.sale.controller.type.CustomerDetailHeadType;
import com.dalrinor.crm2.sale.controller.type.VisitorItemType;
import com.dalrinor.crm2.sale.model.vo.VisitorModel;

public class CustomerDetailVisitorFragment extends BaseCustomerDetailFragment{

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
        // The label is added first, so it takes position 0 and the 50 models follow at positions 1
        // to 50.
        items.add("添加拜访计划");
        for (int i=0;i<50;i++){
            VisitorModel visitor=new VisitorModel();
            items.add(visitor);
        }
        adapter.addItemViewDelegate(new VisitorItemType());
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
