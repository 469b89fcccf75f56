/*
 * Declares loading of root, department and recent contact data, plus re-marking a list's checked
 * state.
 */
package com.dalrinor.contact.presenter;

import com.dalrinor.contact.bean.ContactItem;

import java.util.List;

public interface ContactPresenter {

    public void getRootData();

    public void getDeptData();

    public void getRecentData();

    public List<ContactItem> updateData(List<ContactItem> userList);
}
