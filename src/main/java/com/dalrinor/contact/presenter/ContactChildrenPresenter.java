/*
 * Declares loading a department's children and its navigation path, and refreshing items' checked
 * state.
 */
package com.dalrinor.contact.presenter;

import com.dalrinor.contact.bean.ContactItem;

import java.util.List;

public interface ContactChildrenPresenter {

    public void getChildrenData(String orgId);

    public void  initNavication(String orgId);

    public List<ContactItem> updateData(List<ContactItem> data);
}
