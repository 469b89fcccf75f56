/*
 * Declares the actions on a recent-contact row: handling a tap at a list position, dialing or
 * emailing a contact, and toggling a department's selection.
 */
package com.dalrinor.contact.model;

import com.dalrinor.contact.adapter.RecentAdapter;
import com.dalrinor.contact.bean.ContactItem;

import java.util.List;

public interface RecentViewModel {

    public void onClick(RecentAdapter.ItemView itemView, List<ContactItem> list, int position, String mContext);

    public void dailPhone(ContactItem item);

    public void sendEmail(ContactItem item);

    public void checkDept(RecentAdapter.ItemView itemView, List<ContactItem> list, int pos);

}
