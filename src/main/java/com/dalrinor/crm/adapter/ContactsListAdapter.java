/*
 * Lists contacts, each row with the name, the post in brackets, the first mobile number, and a tag
 * marking a primary contact. setCustomer and setServiceCustomer supply the owner used for the
 * primary check. If both are set, the customer is checked first. If neither is set, no tag
 * appears. The owner should be set before rows bind, since tags are only recomputed when a row is
 * bound again.
 */
package com.dalrinor.crm.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dalrinor.R;
import com.dalrinor.crm.bean.Contact;
import com.dalrinor.crm.db.bean.DBCRMContact;
import com.dalrinor.crm.db.bean.DBCRMCustomer;
import com.dalrinor.crm.db.bean.DBCRMServiceCustomer;

import java.util.ArrayList;
import java.util.List;

public class ContactsListAdapter extends BaseAdapter {

    private Context context;
    private List<DBCRMContact> contacts = new ArrayList<DBCRMContact>();
    /**
     * Optional. When null, the customer primary check is skipped.
     */
    private DBCRMCustomer customer;
    /**
     * Optional. When null, the service-customer primary check is skipped.
     */
    private DBCRMServiceCustomer serviceCustomer;

    public ContactsListAdapter(Context context1, List<DBCRMContact> contacts) {
        this.context = context1;
        this.contacts = contacts;
    }

    public void setCustomer(DBCRMCustomer customer) {
        this.customer = customer;
    }

    public void setServiceCustomer(DBCRMServiceCustomer serviceCustomer) {
        this.serviceCustomer = serviceCustomer;
    }

    @Override
    public int getCount() {
        return contacts.size();
    }

    @Override
    public Object getItem(int position) {
        return contacts.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Suppresses the lint warning for inflating with a null parent below.
     */
    @SuppressLint("InflateParams")
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder1 = null;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_crm_contacts_list, null);
            holder1 = new ViewHolder();
            holder1.contactName = convertView.findViewById(R.id.tv_item_contact_name);
            holder1.contactPosition = convertView.findViewById(R.id.tv_item_contact_position);
            holder1.contactTel = convertView.findViewById(R.id.tv_item_contact_tel_number);
            holder1.llyTag = convertView.findViewById(R.id.lly_tag);
            convertView.setTag(holder1);
        } else {
            holder1 = (ViewHolder) convertView.getTag();
        }
        DBCRMContact contact = (DBCRMContact) getItem(position);
        // Every branch sets the tag's visibility, so a recycled row never keeps the tag from the
        // contact it showed before.
        if (customer != null && contact.isPrimaryContacts(customer)) {
            holder1.llyTag.setVisibility(View.VISIBLE);
        } else if (serviceCustomer != null && contact.isServicePrimaryContacts(serviceCustomer)) {
            holder1.llyTag.setVisibility(View.VISIBLE);
        } else {
            holder1.llyTag.setVisibility(View.GONE);
        }

        // The converted Contact supplies post and mobile numbers, while the name comes straight
        // from the database row.
        Contact contact1 = contact.toContact();
        holder1.contactName.setText(contact.getName());
        // For example, a post of "Manager" shows as "(Manager)". A missing or empty post clears
        // the field.
        if (contact1.getPost() != null && contact.getPost().length() > 0) {
            holder1.contactPosition.setText(String.format("(%s)", contact1.getPost()));
        } else {
            holder1.contactPosition.setText("");
        }
        // Only the first mobile number is shown. With none, the field is cleared so recycled rows
        // show nothing stale.
        if (!contact1.getMobile().isEmpty() && contact1.getMobile().size() > 0) {
            holder1.contactTel.setText(contact1.getMobile().get(0));
        } else {
            holder1.contactTel.setText("");
        }
        return convertView;
    }

    /**
     * Holds the row's views so lookups happen once per inflated row.
     */
    static class ViewHolder {
        TextView contactName;
        TextView contactTel;
        TextView contactPosition;
        LinearLayout llyTag;
    }
}
