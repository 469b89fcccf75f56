/*
 * Binds a customer list in which each row gets only its model's name; other views in the row
 * layout are left as they are.
 */
package com.dalrinor.crm2.sale.controller.adapter;

import android.content.Context;
import android.widget.TextView;

import com.dalrinor.R;
import com.dalrinor.crm2.sale.model.bean.CustomerListModel;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

public class List4SecretaryAdapter extends CommonAdapter<CustomerListModel> {

    public List4SecretaryAdapter(Context context, List<CustomerListModel> datas) {
        super(context, R.layout.item_crm2_customer_list, datas);
    }

    @Override
    protected void convert(ViewHolder holder, CustomerListModel model, int position) {
        // The name is set on every bind, so a recycled row never keeps a previous customer's name.
        TextView name = holder.getView(R.id.tv_crm2_list_name);
        name.setText(model.name);

    }
}
