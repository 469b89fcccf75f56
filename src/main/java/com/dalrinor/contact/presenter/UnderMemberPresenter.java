/*
 * Declares presenter operations for member screens: navigation from department ids, loading
 * members, refreshing a member list and loading members by org id.
 */
package com.dalrinor.contact.presenter;

import com.dalrinor.contact.bean.UnderMember;
import com.dalrinor.im.db.bean.DBMember;

import java.util.List;

public interface UnderMemberPresenter {

    public void getNavication(List<String> depts);

    public void getMembers(String choicedDeptId, UnderMember underMember);

    public List<DBMember> updateMember(List<DBMember> members);

    public void getUnderMembers(String orgId);
}
