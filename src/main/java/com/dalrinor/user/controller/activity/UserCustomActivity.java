/*
 * Shows a fixed set of users, passed by id in the launching intent, as a selectable list.
 * doStartActivity stores the ids under INTENT_USER_ID_LIST; initData reads them back, asks the
 * user data manager for those users and passes them to setData. Add and remove bus events update
 * the adapter and the selected strip, and a completion event closes the screen. The activity
 * registers with UserManager and EventUtils in onCreate and unregisters from both before
 * super.onDestroy.
 */
package com.dalrinor.user.controller.activity;

import android.content.Context;
import android.content.Intent;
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

import java.util.ArrayList;
import java.util.List;

public class UserCustomActivity extends UserListActivity implements UserDeleteListener {

    public static String INTENT_USER_ID_LIST = "userIdList";

    private ArrayList<Long> userIds;

    public static void doStartActivity(Context accountContext, ArrayList<Long> userIdList) {
        Intent intent = new Intent(accountContext, UserCustomActivity.class);
        intent.putExtra(INTENT_USER_ID_LIST, userIdList);
        accountContext.startActivity(intent);
    }

    @Override
    protected void initData() {
        // A null or empty id list skips the query, so the list stays empty.
        userIds = (ArrayList<Long>) getIntent().getSerializableExtra(INTENT_USER_ID_LIST);
        if (userIds != null && userIds.size() > 0) {
            UserManager.getInstance().getUserDataManager().getUserList(userIds, new DMListener<List<DBUserInfo>>() {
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
    }

    @Override
    protected void initToolbar() {
        setTitle("选择人员");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        UserManager.getInstance().register(this);
        EventUtils.register(this);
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
