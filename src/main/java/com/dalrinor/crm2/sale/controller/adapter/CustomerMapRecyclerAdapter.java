/*
 * Binds each row by casting its item to BaseCustomerModel and handing it to the CustomerView found
 * by id in that row, via setValues with false; subclasses can override convertCustomer to change
 * this binding.
 */
package com.dalrinor.crm2.sale.controller.adapter;

import com.dalrinor.R;
import com.dalrinor.crm2.sale.model.vo.BaseCustomerModel;
import com.dalrinor.crm2.sale.view.CustomerView;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

public class CustomerMapRecyclerAdapter extends CommonAdapter{
    @Override
    protected void convert(ViewHolder viewHolder, Object o, int i) {
        // Any item that is not a BaseCustomerModel throws ClassCastException here.
        BaseCustomerModel model = (BaseCustomerModel) o;
        convertCustomer(viewHolder, model, i);
    }

    protected void convertCustomer(ViewHolder viewHolder, BaseCustomerModel model,int position) {
        CustomerView customerView = viewHolder.getView(R.id.crm2_customer_map_item_view);
        customerView.setValues(model, false);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);

    }

    protected CustomerMapRecyclerAdapter() {
        super(null, 0, null);
    }
}
