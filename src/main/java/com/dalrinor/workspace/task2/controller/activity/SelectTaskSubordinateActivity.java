/*
 * Subordinate picker for tasks that adds a right-bar action reporting an empty selection to the
 * current checked listener. The add, remove and complete handlers are redeclared with RxBus tag
 * subscriptions and delegate to SubordinateActivity. The activity registers with UserManager after
 * super.onCreate and unregisters before super.onDestroy.
 */
package com.dalrinor.workspace.task2.controller.activity;

import android.os.Bundle;

import com.hwangjr.rxbus.annotation.Subscribe;
import com.hwangjr.rxbus.annotation.Tag;
import com.dalrinor.user.UserManager;
import com.dalrinor.user.controller.activity.SubordinateActivity;
import com.dalrinor.user.controller.bean.UserItem;

import java.util.ArrayList;

/**
 * 任务选择下属
 */
public class SelectTaskSubordinateActivity extends SubordinateActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        UserManager.getInstance().register(this);
        // Passes a new empty list, with this activity as context, to whichever checked listener
        // the user data manager currently holds.
        addRightItemText("返回默认", view -> UserManager.getInstance().getUserDataManager().getCheckedListener().onChecked(new ArrayList<>(), this));
    }
    @Override
    protected void onDestroy() {
        UserManager.getInstance().unregister(this);
        super.onDestroy();
    }
    @Override
    @Subscribe(
            tags = {
                    @Tag("USER_ACTION_CHECKED_VIEW_ADD")
            })
    public void onAddedItem(UserItem item) {
        super.onAddedItem(item);
    }
    @Override
    @Subscribe(
            tags = {
                    @Tag("USER_ACTION_CHECKED_VIEW_REMOVE")
            })
    public void onRemovedItem(UserItem item) {
        super.onRemovedItem(item);
    }
    @Override
    @Subscribe(
            tags = {
                    @Tag("USER_ACTION_CHECKED_COMPLETE")
            })
    public void onComplete(Object result) {
      super.onComplete(result);
    }
}
