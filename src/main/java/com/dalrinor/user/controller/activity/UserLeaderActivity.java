/*
 * Lists leader users from UserDataManager.getUserLeader for selection, keeping the adapter's
 * checked set and the checked-items view in step through bus events and delete callbacks. It
 * registers with EventUtils and UserManager in onCreate and unregisters in onDestroy, matching the
 * screen's lifetime. Add, remove and delete each update both the adapter and userCheckedView, and
 * the complete event closes the screen.
 */
package com.dalrinor.user.controller.activity;

import android.os.Bundle;

import com.hwangjr.rxbus.annotation.Subscribe;
import com.hwangjr.rxbus.annotation.Tag;
import com.dalrinor.core.model.database.callback.DMListener;
import com.dalrinor.core.model.database.callback.DatabaseCallbackUtils;
import com.dalrinor.core.utils.EventUtils;
import com.dalrinor.user.UserManager;
import com.dalrinor.user.controller.bean.UserItem;
import com.dalrinor.user.model.database.entity.DBUserInfo;
import com.dalrinor.user.model.interfaces.UserDeleteListener;

import java.util.List;

public class UserLeaderActivity extends UserListActivity implements UserDeleteListener {

    @Override
    protected void initData() {
        // The load reports back through the listener, and setData then builds the rows from the
        // returned records.
        UserManager.getInstance().getUserDataManager().getUserLeader(new DMListener<List<DBUserInfo>>() {
            @Override
            public void onFinish(List<DBUserInfo> data) {
                setData(data);
            }

            @Override
            public void onError(String errorMsg) {
                // Inside the anonymous class, this refers to the listener, not the activity.
                DatabaseCallbackUtils.notifyError(this, errorMsg);
            }
        });

    }

    @Override
    protected void initToolbar() {
        setTitle("选择主管");
    }

    @Subscribe(
            tags = {@Tag("USER_ACTION_CHECKED_VIEW_ADD")}
    )
    public void onAddedItem(UserItem item) {
        adapter.addChecked(item);
        userCheckedView.addData(item);
    }

    @Subscribe(
            tags = {@Tag("USER_ACTION_CHECKED_COMPLETE")}
    )
    public void onComplete(Object o) {
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventUtils.register(this);
        UserManager.getInstance().register(this);
    }

    @Override
    protected void onDestroy() {
        EventUtils.unregister(this);
        UserManager.getInstance().unregister(this);
        super.onDestroy();
    }

    @Subscribe(
            tags = {@Tag("USER_ACTION_CHECKED_VIEW_REMOVE")}
    )
    public void onRemovedItem(UserItem item) {
        adapter.removeChecked(item);
        userCheckedView.removeData(item);
    }


    @Override
    public void onUserDelete(UserItem item) {
        // A delete notice from UserManager is handled exactly like the remove event.
        onRemovedItem(item);
    }
}
