/*
 * Base for user-picker screens. setData turns DBUserInfo records into UserItem rows, shows them,
 * and keeps the records, the rows and an id-to-row map. Search filters the kept records and shows
 * the matching rows, or restores the full list for an empty query.
 */
package com.dalrinor.user.controller.activity;

import android.os.Bundle;
import android.text.TextUtils;

import com.dalrinor.user.controller.bean.UserItem;
import com.dalrinor.user.model.database.entity.DBUserInfo;

import java.util.ArrayList;
import java.util.List;

public abstract class UserListActivity extends UserBaseListActivity {

    private List<DBUserInfo> mDBSource;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    protected void setData(List<DBUserInfo> data) {
        List<UserItem> items = new ArrayList<>();
        for (DBUserInfo entity : data) {
            UserItem item = new UserItem();
            item.setId(entity.getId().toString());
            item.setType(1);
            items.add(item);
            // Rows are keyed by the record id as a string, which lets search map a matching record
            // back to its row.
            mSourceMap.put(item.getId(), item);
        }
        adapter.setNewData(items);
        mDBSource = data;
        mDataSource = items;

    }


    @Override
    protected void setupSearchResultForKey(String query) {
        mSearchResult.clear();
        // mDBSource stays null until setData runs, so a search before loading shows mDataSource
        // instead.
        if (!TextUtils.isEmpty(query) && mDBSource != null) {
            for (DBUserInfo item : mDBSource) {
                // Initials and pinyin match case-insensitively and the username as typed. The
                // branches are exclusive, so each record is added at most once.
                if (item.getHeader_letters() != null && item.getHeader_letters().toLowerCase().contains(query.toLowerCase())) {
                    mSearchResult.add(mSourceMap.get(item.getId().toString()));
                } else if (item.getPinyin().toLowerCase().contains(query.toLowerCase())) {
                    mSearchResult.add(mSourceMap.get(item.getId().toString()));
                } else if (item.getUsername().contains(query)) {
                    mSearchResult.add(mSourceMap.get(item.getId().toString()));
                }
            }
            adapter.setNewData(mSearchResult);
        } else {
            adapter.setNewData(mDataSource);
        }
    }

}
