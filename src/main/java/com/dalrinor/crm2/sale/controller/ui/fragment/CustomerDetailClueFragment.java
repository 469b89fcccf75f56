/*
 * Customer detail tab that fills the inherited items list with a header label followed by 30 new
 * ClueModel objects, registers ClueItemType on the inherited adapter and attaches that adapter to
 * rv_main_list. Listener setup, data-change handling and the header click all do nothing.
 */
package com.dalrinor.crm2.sale.controller.ui.fragment;

import android.view.View;

import com.dalrinor.crm2.sale.controller.type.ClueItemType;
import com.dalrinor.crm2.sale.controller.type.CustomerDetailHeadType;
import com.dalrinor.crm2.sale.model.vo.ClueModel;

public class CustomerDetailClueFragment extends BaseCustomerDetailFragment{
    @Override
    protected void initListeners() {

    }

    @Override
    public void refreshData() {
        // initListeners is empty here, so a refresh changes nothing.
        initListeners();
    }

    @Override
    public void onDataChanged(Object o) {

    }

    @Override
    protected void initViews(View view) {
        items.add("添加销售线索");
        for (int i=0;i<30;i++){
            ClueModel clueModel=new ClueModel();
            items.add(clueModel);
        }
        adapter.addItemViewDelegate(new ClueItemType());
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
