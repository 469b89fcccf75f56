/*
 * Receives root organizations, department organizations and recent contact items as three separate
 * updates.
 */
package com.dalrinor.contact.view;

import com.dalrinor.contact.bean.ContactItem;
import com.dalrinor.im.db.bean.DBOrgInfo;

import java.util.List;

public interface ContactorView {
    void onUpdateRoot(List<DBOrgInfo> root);
    void onUpdateDept(List<DBOrgInfo> items);
    void onUpdateRecent(List<ContactItem> items);
}
