/*
 * Receives a list of contact items and the org entries used to build navigation.
 */
package com.dalrinor.contact.view;

import com.dalrinor.contact.bean.ContactItem;
import com.dalrinor.im.db.bean.DBOrgInfo;

import java.util.List;

public interface ContactChildrenView {
    void onUpdateData(List<ContactItem> items);
    void onInitNavication(List<DBOrgInfo> orgInfos);
}
