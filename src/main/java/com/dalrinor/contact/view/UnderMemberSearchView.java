/*
 * Receives the DBMember rows found by a text search.
 */
package com.dalrinor.contact.view;

import com.dalrinor.im.db.bean.DBMember;

import java.util.List;

public interface UnderMemberSearchView {
    void onSearchResult(List<DBMember> list);
}
