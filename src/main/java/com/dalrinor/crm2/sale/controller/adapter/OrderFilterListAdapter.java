package com.dalrinor.crm2.sale.controller.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.dalrinor.R;
import com.dalrinor.crm2.sale.model.bean.OrderSingleBean;
import com.dalrinor.crm2.sale.utils.ModelConverter;
import com.dalrinor.crm2.sale.view.CRMOrderView;

import java.util.List;

/**
 * Order search results. searchType picks the highlighted field (5 order number, 6 creator,
 * 1 customer); type is the customer module (1 sale, 2 service).
 */
public class OrderFilterListAdapter extends BaseAdapter {

    private Context context;
    private int type;
    private String keyword;
    private int searchType;
    private List<OrderSingleBean> orders;

    public OrderFilterListAdapter(Context context, int type, String keyword, List<OrderSingleBean> orders) {
        this.context = context;
        this.type = type;
        this.keyword = keyword;
        this.orders = orders;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    public void setSearchType(int searchType) {
        this.searchType = searchType;
    }

    @Override
    public int getCount() {
        return orders.size();
    }

    @Override
    public Object getItem(int position) {
        return orders.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_crm2_customer_detail_order, null);
        }
        CRMOrderView orderView = (CRMOrderView) convertView.findViewById(R.id.order_view_detail);
        orderView.setDataLight(ModelConverter.toOrderModelFromSingle(orders.get(position)), searchType, keyword, type);
        return convertView;
    }
}
