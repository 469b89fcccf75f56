/*
 * Base class for screens that list departments. setData turns each DBDepartment into a UserItem
 * keyed by its id string, stores it in mSourceMap, and keeps both the database list and the item
 * list. setupSearchResultForKey filters by department name and falls back to the full list.
 */
package com.dalrinor.user.controller.activity;

import android.text.TextUtils;

import com.dalrinor.user.controller.bean.UserItem;
import com.dalrinor.user.model.database.entity.DBDepartment;

import java.util.ArrayList;
import java.util.List;

public abstract class UserDepartmentListActivity extends UserBaseListActivity {

    private List<DBDepartment> mDBSource;

    protected void setData(List<DBDepartment> dbDepartments) {
        List<UserItem> dataSource = new ArrayList<>();
        for (DBDepartment department: dbDepartments) {
            UserItem userItem = new UserItem();
            userItem.setId(department.getId().toString());
            userItem.setType(2);
            dataSource.add(userItem);
            mSourceMap.put(userItem.getId(), userItem);
        }
        // Child selection is turned off for these rows.
        adapter.setCanSelectChild(false);
        adapter.setNewData(dataSource);
        // The database list is kept so that searches can match on department names, which the
        // items themselves do not carry.
        mDBSource = dbDepartments;

        mDataSource = dataSource;
    }

    @Override
    protected void setupSearchResultForKey(String key) {
        mSearchResult.clear();
        // An empty key, or no data loaded yet, restores the full list.
        if (!TextUtils.isEmpty(key) && mDBSource != null) {
            for (DBDepartment item : mDBSource) {
                // A match is looked up in mSourceMap by id string, so the result holds the same
                // objects as the full list; for example, key "Sales" matches the name "East
                // Sales".
                if (item.getDept_name().contains(key)) {
                    mSearchResult.add(mSourceMap.get(item.getId().toString()));
                }
            }
            adapter.setNewData(mSearchResult);
            return;
        }
        adapter.setNewData(mDataSource);
    }
}
