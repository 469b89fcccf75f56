/*
 * Receives recent contact items, selection changes and a uid for a department update.
 */
package com.dalrinor.contact.view;

import com.dalrinor.contact.bean.ContactItem;

import java.util.List;

public interface RecentView {
    void updateAdapter(List<ContactItem> items);
    void onSelectChange();
    void updateDept(String uid);

}
