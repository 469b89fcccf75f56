/*
 * Displays search results in one row layout, either for customers (two-argument constructor, type
 * -1) or for contacts (the three-argument constructor). A customer row shows the customer's name
 * plus the primary contact's name and first mobile number, which are read through
 * DBCRMContactModel.loadByKey while the row is bound. A contact row puts the contact's name in the
 * customer-name field, followed by its first mobile number.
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
import com.dalrinor.crm.db.bean.DBCRMCustomer;
import com.dalrinor.crm.db.model.DBCRMContactModel;
import com.telnozo.utils.log;

import java.util.ArrayList;
import java.util.List;

public class CRMSearchViewAdapter extends BaseAdapter {

    private Context context;
    /**
     * -1 means customer mode. Any other value switches getCount, getItem and getView to the
     * contacts list.
     */
    private int type = -1;
    private List<DBCRMCustomer> customers = new ArrayList<>();
    private List<DBCRMContact> contacts = new ArrayList<>();

    public CRMSearchViewAdapter(Context context, List<DBCRMCustomer> _customers) {
        this.context = context;
        this.customers = _customers;
        log.e("customers + " + customers);
    }

    public CRMSearchViewAdapter(Context context, List<DBCRMContact> _contacts, int type) {
        this.context = context;
        this.contacts = _contacts;
        this.type = type;
    }

    @Override
    public int getCount() {
        return type != -1 ? contacts.size() : customers.size();
    }

    @Override
    public Object getItem(int i) {
        return type != -1 ? contacts.get(i) : customers.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        ViewHolder viewHolder;
        if (view == null) {
            viewHolder = new ViewHolder();
            view = LayoutInflater.from(context).inflate(R.layout.item_crm_data_search, null);
            viewHolder.customerName = (TextView) view.findViewById(R.id.tv_search_customer_name);
            viewHolder.contactName = (TextView) view.findViewById(R.id.tv_search_contact_name);
            viewHolder.contactTel = (TextView) view.findViewById(R.id.tv_search_contact_tel_number);

            view.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) view.getTag();
        }
        if (type == -1) {
            //搜索客户
            viewHolder.contactName.setVisibility(View.VISIBLE);
            DBCRMCustomer customer = (DBCRMCustomer) getItem(i);
            viewHolder.customerName.setText(customer.getName());
            // The primary contact id is narrowed to int for the lookup; when no contact is found,
            // both contact fields are cleared below.
            DBCRMContact dbcrmContact = DBCRMContactModel.getInstance().loadByKey(customer.getPrimary_contact_id().intValue());
            if (dbcrmContact != null) {
                Contact contact = dbcrmContact.toContact();
                viewHolder.contactName.setText(contact.getName());
                // Only the first mobile number is shown. An empty list clears the field so a
                // reused row doesn't keep an old number.
                if(!contact.getMobile().isEmpty()){
                    viewHolder.contactTel.setText(contact.getMobile().get(0));
                } else {
                    viewHolder.contactTel.setText("");
                }
                
            } else {
                viewHolder.contactName.setText("");
                viewHolder.contactTel.setText("");
            }
        } else {
            //联系人
            viewHolder.contactName.setVisibility(View.GONE);
            DBCRMContact dbcrmContact = (DBCRMContact) getItem(i);
            if (dbcrmContact != null) {
                // The stored contact is converted to a Contact to read its name and mobile list,
                // the same way as in the customer branch.
                Contact contact = dbcrmContact.toContact();
                viewHolder.customerName.setText(contact.getName());
                if(!contact.getMobile().isEmpty()){
                    viewHolder.contactTel.setText(contact.getMobile().get(0));
                } else {
                    viewHolder.contactTel.setText("");
                }
            }
        }

        return view;
    }

    static class ViewHolder {
        TextView customerName;
        TextView contactName;
        TextView contactTel;
    }
}
