/*
 * Feeds a list view with search results in one of two modes: service customers or contacts. Which
 * constructor is used decides the mode, by leaving type at -1 or setting it. getCount, getItem and
 * getView all branch on that flag, so only the list passed to the chosen constructor is ever read.
 * Each row shows a name and the first mobile number. In customer mode, the primary contact is
 * loaded from the contact model on every bind.
 */
package com.dalrinor.crm.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dalrinor.R;
import com.dalrinor.crm.bean.Contact;
import com.dalrinor.crm.db.bean.DBCRMContact;
import com.dalrinor.crm.db.bean.DBCRMServiceCustomer;
import com.dalrinor.crm.db.model.DBCRMContactModel;
import com.telnozo.utils.log;

import java.util.ArrayList;
import java.util.List;

public class CRMServiceSearchViewAdapter extends BaseAdapter {

    private Context context;
    /**
     * -1 means service-customer mode. The contact constructor must pass some other value, or the
     * adapter reads the empty customer list and shows no rows.
     */
    private int type = -1;
    private List<DBCRMServiceCustomer> serviceCustomers = new ArrayList<>();
    private List<DBCRMContact> contacts = new ArrayList<>();

    public CRMServiceSearchViewAdapter(Context context, List<DBCRMServiceCustomer> _serviceCustomers) {
        this.context = context;
        this.serviceCustomers = _serviceCustomers;
        log.e("serviceCustomers + "+serviceCustomers);
    }

    public CRMServiceSearchViewAdapter(Context context, List<DBCRMContact> _contacts, int type) {
        this.context = context;
        this.contacts = _contacts;
        this.type = type;
    }

    @Override
    public int getCount() {
        if (type != -1)
            return contacts.size();
        return serviceCustomers.size();
    }

    @Override
    public Object getItem(int position) {
        if (type != -1)
            return contacts.get(position);
        return serviceCustomers.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        if (convertView == null) {
            holder = new ViewHolder();
            // Inflating with a null parent means the row root's layout_* attributes are not
            // applied against the list.
            convertView = LayoutInflater.from(context).inflate(R.layout.item_crm_data_search, null);
            holder.customerName = convertView.findViewById(R.id.tv_search_customer_name);
            holder.contactName = convertView.findViewById(R.id.tv_search_contact_name);
            holder.contactTel = convertView.findViewById(R.id.tv_search_contact_tel_number);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Visibility of contactName is reset on every bind because a recycled row may have had it
        // hidden by contact mode.
        if (type == -1){
            holder.contactName.setVisibility(View.VISIBLE);
            DBCRMServiceCustomer customer = (DBCRMServiceCustomer) getItem(position);
            holder.customerName.setText(customer.getName());
            // One database lookup per bound row. The primary contact id must be non-null here,
            // since intValue() is called on it.
            DBCRMContact p = DBCRMContactModel.getInstance().loadByKey(customer.getPrimary_contact_id().intValue());
            if (p != null) {
                Contact contact = p.toContact();
                holder.contactName.setText(contact.getName());
                // Only the first mobile number is shown. An empty list clears the field so a
                // recycled row does not keep the previous row's number.
                if (!contact.getMobile().isEmpty()) {
                    holder.contactTel.setText(contact.getMobile().get(0));
                } else {
                    holder.contactTel.setText("");
                }
            } else {
                // With no stored primary contact, both fields are cleared instead of keeping stale
                // text.
                holder.contactName.setText("");
                holder.contactTel.setText("");
            }
        }else {
            holder.contactName.setVisibility(View.GONE);
            DBCRMContact p = (DBCRMContact) getItem(position);
            if (p != null) {
                Contact contact = p.toContact();
                holder.customerName.setText(contact.getName());
                if (!contact.getMobile().isEmpty()) {
                    holder.contactTel.setText(contact.getMobile().get(0));
                } else {
                    holder.contactTel.setText("");
                }
            }
        }
        return convertView;
    }

    /**
     * Caches the three text views so findViewById runs once per inflated row rather than on every
     * bind.
     */
    static class ViewHolder {
        TextView customerName;
        TextView contactName;
        TextView contactTel;
    }
}
