package com.dalrinor.crm.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dalrinor.R;
import com.dalrinor.crm.bean.Customer;

import java.util.List;

/**
 * List adapter for public-pool (open sea) customer rows: the name and the primary contact. Unlike
 * CustomerListAdapter the rows have no call or edit buttons, since nobody owns these customers; a
 * click on a row is handled by the list's item listener.
 */
public class PubCustomerListAdapter extends BaseAdapter {

    private Context context;
    private List<Customer> data;

    /**
     * The caller's list is kept by reference, so later changes to it show after
     * notifyDataSetChanged.
     */
    public PubCustomerListAdapter(Context _context, List<Customer> _data) {
        this.context = _context;
        this.data = _data;
    }

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public Object getItem(int i) {
        return data.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @SuppressLint("InflateParams")
    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        Customer customer = data.get(i);
        PubCustomerViewHolder viewHolder;
        if (view == null) {
            viewHolder = new PubCustomerViewHolder();
            view = LayoutInflater.from(context).inflate(R.layout.item_crm_pub_customer_list, null);
            viewHolder.customerName = (TextView) view.findViewById(R.id.crm_customer_name);
            viewHolder.contactName = (TextView) view.findViewById(R.id.crm_contact_name);
            viewHolder.contactNumber = (TextView) view.findViewById(R.id.crm_contact_number);
            view.setTag(viewHolder);
        } else {
            viewHolder = (PubCustomerViewHolder) view.getTag();
        }

        viewHolder.customerName.setText(customer.getName());
        // Both texts are set on every bind, so a recycled row never keeps the previous customer's.
        if (customer.getPrimary_contact_id() == 0 || TextUtils.isEmpty(customer.getPrimary_contact_name())) {
            viewHolder.contactName.setText("暂无主要联系人");
        } else {
            viewHolder.contactName.setText(customer.getPrimary_contact_name());
        }
        if (customer.getPrimary_contact_id() != 0 && customer.getPrimary_contact_mobile() != null) {
            viewHolder.contactNumber.setText(customer.getPrimary_contact_mobile());
        } else {
            viewHolder.contactNumber.setText("");
        }
        return view;
    }

    static class PubCustomerViewHolder {
        TextView customerName;
        TextView contactName;
        TextView contactNumber;
    }
}
