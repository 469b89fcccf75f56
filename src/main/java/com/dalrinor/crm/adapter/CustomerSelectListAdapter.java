/*
 * Binds customers to a selection row that shows name, owner, primary contact name and number,
 * reusing recycled rows through a ViewHolder stored in the view tag.
 */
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

import java.util.ArrayList;

public class CustomerSelectListAdapter extends BaseAdapter {

    /**
     * The constructor replaces this with the caller's list without copying it, so the caller's
     * changes show once the adapter is notified.
     */
    private ArrayList<Customer> mData = new ArrayList<Customer>();
    private Context context;

    public CustomerSelectListAdapter(Context context, ArrayList<Customer> datas) {
        this.context = context;
        this.mData = datas;
    }


    @Override
    public int getCount() {
        return mData.size();
    }

    @Override
    public Object getItem(int position) {
        return mData.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are list positions, not customer ids.
        return position;
    }

    @SuppressLint("InflateParams")
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        // Inflates only when nothing is recycled. initItemView rewrites every field so that no
        // values from another customer remain.
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.item_crm_customer_select_list, null);
            viewHolder.customerName = (TextView) convertView.findViewById(R.id.crm_customer_name);
            viewHolder.contactName = (TextView) convertView.findViewById(R.id.crm_contact_name);
            viewHolder.contactNumber = (TextView) convertView.findViewById(R.id.crm_contact_number);
            viewHolder.customerOwner = (TextView) convertView.findViewById(R.id.crm_customer_owner);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        Customer customer = (Customer) getItem(position);
        initItemView(viewHolder, customer);

        return convertView;
    }

    private void initItemView(ViewHolder viewHolder, Customer customer) {
        viewHolder.customerName.setText(customer.getName());
        viewHolder.customerOwner.setText(customer.getOwnerName());

        // A primary_contact_id of 0 shows the placeholder name. The number cleared here is set
        // again below.
        if (customer.getPrimary_contact_id() == 0) {
            viewHolder.contactName.setText("暂无主要联系人");
            viewHolder.contactNumber.setText("");
        } else {

            if (!TextUtils.isEmpty(customer.getPrimary_contact_name())) {
                viewHolder.contactName.setText(customer.getPrimary_contact_name());
            } else {
                viewHolder.contactName.setText("暂无主要联系人");
            }
        }

        // The number comes from primary_contact_mobile whatever the contact id is, so a customer
        // with id 0 but a stored mobile still shows it. Both null and empty clear the field.
        if (!TextUtils.isEmpty(customer.getPrimary_contact_mobile())) {
            viewHolder.contactNumber.setText(customer.getPrimary_contact_mobile());
        } else {
            viewHolder.contactNumber.setText("");
        }
    }

    static class ViewHolder {
        TextView customerName;
        TextView contactName;
        TextView contactNumber;
        TextView customerOwner;
    }
}
