/*
 * Receives the member tree, breadcrumb entries, the rows of the current node and search results;
 * UnderMemberPresenterImpl calls the first three through its handler.
 */
package com.dalrinor.contact.view;

import com.dalrinor.contact.bean.UnderMember;
import com.dalrinor.contact.bean.UnderNavication;
import com.dalrinor.im.db.bean.DBMember;

import java.util.List;

public interface UnderMemberView {
    void setUnderMembers(UnderMember underMember);
    void setNavication(List<UnderNavication> list);
    void onUpdate(List<DBMember> list);
    void onSearch(List<DBMember> list);
}
