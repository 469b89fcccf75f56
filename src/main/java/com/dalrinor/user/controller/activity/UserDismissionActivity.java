/*
 * Loads the user list returned by the data manager's getUserDismission call and shows it as a
 * selectable list. Add and remove bus events update the adapter and the selected strip, and a
 * completion event closes the screen. It registers with EventUtils and UserManager in onCreate and
 * unregisters from both before super.onDestroy.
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

/**
 * 类说明：用户离职列表
 *
 */

public class UserDismissionActivity extends UserListActivity implements UserDeleteListener {
    @Override
    protected void initData() {
        // No intent input is needed: the whole list comes from the data manager and goes to
        // setData.
        UserManager.getInstance().getUserDataManager().getUserDismission(new DMListener<List<DBUserInfo>>() {
            @Override
            public void onFinish(List<DBUserInfo> dbUserInfos) {
                setData(dbUserInfos);
            }

            @Override
            public void onError(String error) {
                DatabaseCallbackUtils.notifyError(this, error);
            }
        });
    }

    @Override
    protected void initToolbar() {
        setTitle("选择离职");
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

    /**
     * No check-all state is kept here, so add and remove touch only the adapter and the strip.
     */
    @Subscribe(tags = {@Tag("USER_ACTION_CHECKED_VIEW_ADD")})
    public void onAddedItem(UserItem item) {
        adapter.addChecked(item);
        userCheckedView.addData(item);
    }

    @Subscribe(tags = {@Tag("USER_ACTION_CHECKED_VIEW_REMOVE")})
    public void onRemovedItem(UserItem item) {
        adapter.removeChecked(item);
        userCheckedView.removeData(item);
    }

    @Subscribe(tags = {@Tag("USER_ACTION_CHECKED_COMPLETE")})
    public void onComplete(Object object) {
        finish();
    }

    /**
     * A deleted user goes through the same path as a remove event.
     */
    @Override
    public void onUserDelete(UserItem userItem) {
        onRemovedItem(userItem);
    }
}
