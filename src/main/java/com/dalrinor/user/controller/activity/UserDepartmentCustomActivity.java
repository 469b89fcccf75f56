/*
 * Shows a fixed set of departments, passed by id in the launching intent, as a selectable list.
 * doStartActivity stores the ids under INTENT_DEPARTMENT_ID_LIST; initData reads them back, asks
 * the user data manager for those departments and passes them to
 * UserDepartmentListActivity.setData. Add and remove bus events update the adapter and the
 * selected strip, and a completion event closes the screen.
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
import com.dalrinor.user.model.database.entity.DBDepartment;

import java.util.ArrayList;
import java.util.List;

public class UserDepartmentCustomActivity extends UserDepartmentListActivity {

    public static String INTENT_DEPARTMENT_ID_LIST = "departIdList";

    private ArrayList<Long> departmentIds;

    public static void doStartActivity(Context accountContext, ArrayList<Long> departmentIdList) {
        Intent intent = new Intent(accountContext, UserDepartmentCustomActivity.class);
        intent.putExtra(INTENT_DEPARTMENT_ID_LIST, departmentIdList);
        accountContext.startActivity(intent);
    }

    @Override
    protected void initData() {
        // A null or empty id list skips the query, so nothing is shown.
        departmentIds = (ArrayList<Long>) getIntent().getSerializableExtra(INTENT_DEPARTMENT_ID_LIST);
        if (departmentIds != null && departmentIds.size() > 0) {
            UserManager.getInstance().getUserDataManager().getDepartmentList(departmentIds, new DMListener<List<DBDepartment>>() {
                @Override
                public void onFinish(List<DBDepartment> dbDepartments) {
                    setData(dbDepartments);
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
        setTitle("选择部门");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Only EventUtils is registered here, not UserManager, and onDestroy unregisters it before
        // calling super.
        EventUtils.register(this);
    }

    @Override
    protected void onDestroy() {
        EventUtils.unregister(this);
        super.onDestroy();
    }

    /**
     * Keeps the adapter's check marks and the strip in step; this screen keeps no check-all state.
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
}
