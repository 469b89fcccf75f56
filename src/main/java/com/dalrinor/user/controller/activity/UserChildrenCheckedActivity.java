/*
 * Shows one department's children in a multi-select picker and keeps a check-all box in step with
 * the selection held by the user data manager. initDeptAndUserData loads the items and hands a
 * non-empty result to setDeptAndUserData, which may append invalid departments and then
 * re-evaluates the check-all box. addCheckAll and removeCheckAll change the selection through the
 * data manager. The adapter, the selected-items strip and the check-all box are updated in the
 * handlers for the USER_ACTION_CHECKED_VIEW_ADD and USER_ACTION_CHECKED_VIEW_REMOVE bus events.
 * The activity registers with UserManager and IMGroupManager in onCreate and unregisters in
 * onDestroy, and it closes on a completion event or a successful group add.
 */
package com.dalrinor.user.controller.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.hwangjr.rxbus.annotation.Subscribe;
import com.hwangjr.rxbus.annotation.Tag;
import com.dalrinor.R;
import com.dalrinor.core.model.database.callback.DMListener;
import com.dalrinor.core.model.database.callback.DatabaseCallbackUtils;
import com.dalrinor.core.views.WidgetCheckBox;
import com.dalrinor.im2.model.interfaces.IMGroup;
import com.dalrinor.im2.model.socket.IMGroupManager;
import com.dalrinor.user.UserManager;
import com.dalrinor.user.controller.bean.UserItem;
import com.dalrinor.user.controller.bean.UserOptions;
import com.dalrinor.user.model.UserDataManager;
import com.dalrinor.user.model.database.entity.DBDepartment;
import com.dalrinor.user.model.interfaces.UserDeleteListener;
import com.dalrinor.user.view.userchecked.UserCheckedView;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * 类说明：选人界面,快速选择(全选组织)
 *
 */

public class UserChildrenCheckedActivity extends UserChildrenBasicActivity implements IMGroup.IMGroupAddOptionsListener,
        UserDeleteListener {
    /**
     * Shows whether every item now in the adapter is selected; validCheckAll sets it after each
     * data load and after each add or remove event.
     */
    private WidgetCheckBox checkAll;
    private UserCheckedView userCheckedView;

    /**
     * Returns true unconditionally, so this subclass always reports itself to
     * UserChildrenBasicActivity as a checking screen.
     */
    @Override
    protected boolean isChecked() {
        return true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registering with UserManager delivers the @Subscribe events handled below; onDestroy
        // undoes it.
        UserManager.getInstance().register(this);
        // Turns off the base class's global-search flag for this screen.
        isGlobalSearch = false;
        initCheckAll();
        initUserCheckedView();

        // Registering here delivers IMGroupAddOptionsListener callbacks, so onAddSuccess can close
        // the screen.
        IMGroupManager.getInstance().register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        IMGroupManager.getInstance().unregister(this);
        UserManager.getInstance().unregister(this);
    }

    @Override
    protected void initView() {
        super.initView();

        // The search box is hidden when the options do not allow picking users.
        if (!UserManager.getInstance().getUserDataManager().getOptions().isCheckUser()){
            searchEditText.setVisibility(View.GONE);
        }
    }

    @Override
    protected void initDeptAndUserData() {

        // Both loaders below use this listener: a non-empty result fills the list and hides the
        // prompt layout, while null or empty leaves the adapter as it was and shows the prompt.
        DMListener<List<UserItem>> usersDataListener = new DMListener<List<UserItem>>() {

            @Override
            public void onFinish(List<UserItem> items) {
                    if (items!=null&&items.size()>0) {
                        setDeptAndUserData(items);
                        common_prompt_layout.setVisibility(View.GONE);
                    }else{
                        common_prompt_layout.setVisibility(View.VISIBLE);
                    }
            }

            @Override
            public void onError(String error) {
                DatabaseCallbackUtils.notifyError(this,error);
            }
        };

        // Users and departments are both loaded unless the options allow only departments; for
        // example, checkUser false with checkDept true takes the else branch and loads departments
        // alone.
        if (UserManager.getInstance().getUserDataManager().getOptions().isCheckUser()|| !UserManager.getInstance().getUserDataManager().getOptions().isCheckDept()) {
            UserManager.getInstance().getUserDataManager().getDeptAndUserData(deptId, usersDataListener);
        } else {
            UserManager.getInstance().getUserDataManager().getDeptData(deptId, usersDataListener);
        }



    }

    @Override
    protected void setDeptAndUserData(List<UserItem> data) {
        UserOptions userOptions = UserManager.getInstance().getUserDataManager().getOptions();
        // Invalid departments under deptId are appended to the end of the list passed in, which
        // changes that list itself.
        if (userOptions != null && userOptions.isContainInvalidDept()) {
            data.addAll(getInvalidDept());
        }

        // validCheckAll reads adapter.getData(), so the check-all state is only re-evaluated once
        // the adapter holds the new data.
        adapter.setNewData(data);
        //全选状态纠正
        validCheckAll();
    }

    /**
     * 无效的部门
     */
    private List<UserItem> getInvalidDept() {
        List<UserItem> userItems = new ArrayList<>();
        List<DBDepartment> list = UserDataManager.getInstance().getInvalidDeptAtSuperId(deptId);
        for (DBDepartment department : list) {
            // Each invalid department becomes a department item built only from its id as a
            // string; for example, id 42 gives "42".
            UserItem item = UserItem.createDept(department.getId() + "");
            userItems.add(item);
        }
        return userItems;
    }

    private void initCheckAll() {
        View rlCheckAll = getView(R.id.rl_check_all);
        checkAll = getView(R.id.check_box_all);
        UserOptions userOptions = UserManager.getInstance().getUserDataManager().getOptions();
        // The check-all row is hidden in single-select mode or when checking all is not allowed;
        // when options is null it is shown.
        if (userOptions != null && (userOptions.isSingle()||!userOptions.isCanCheckAll())) {
            rlCheckAll.setVisibility(View.GONE);
        } else {
            rlCheckAll.setVisibility(View.VISIBLE);
            getView(R.id.view_line2).setVisibility(View.VISIBLE);
            rlCheckAll.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The box is toggled first, then every listed item is selected or deselected
                    // to match it.
                    if (checkAll.isChecked()) {
                        checkAll.setChecked(false);
                        removeCheckAll();
                    } else {
                        checkAll.setChecked(true);
                        addCheckAll();
                    }
                }
            });
        }
    }

    private void initUserCheckedView() {
        userCheckedView = getView(R.id.user_checked_view);
        final UserOptions options = UserManager.getInstance().getUserDataManager().getOptions();
        // The selected strip is hidden only in single-select mode; a null options object leaves it
        // visible.
        if (options != null && options.isSingle()) {
            userCheckedView.setVisibility(View.GONE);
        } else {
            userCheckedView.setVisibility(View.VISIBLE);
        }
        userCheckedView.addCheckConfirmListener(new UserCheckedView.OnCheckConfirmListener() {
            @Override
            public void onChecked(List<UserItem> selected) {
                if (options != null && options.getOperateType() == 2) {
                }
            }
        });
        // The strip starts from the data manager's existing selection, not just the items picked
        // on this screen.
        UserManager.getInstance().getUserDataManager().getChecked(new DMListener<List<UserItem>>() {
            @Override
            public void onFinish(List<UserItem> items) {
                userCheckedView.setData(items);
            }

            @Override
            public void onError(String error) {
                DatabaseCallbackUtils.notifyError(this, error);
            }
        });
    }

    private void addCheckAll() {
        List<UserItem> data = adapter.getData();
        // Items the data manager already reports as selected are skipped, so pressing check all
        // does not add them a second time.
        for (UserItem item : data) {
            if (UserManager.getInstance().getUserDataManager().isUnChecked(item.getId())) {//没有被选中
                UserManager.getInstance().getUserDataManager().addChecked(item);
            }
        }
    }

    private void removeCheckAll() {
        List<UserItem> data = adapter.getData();
        // Only items reported as selected are removed, so unselected items are never passed to
        // removeChecked.
        for (UserItem item : data) {
            if (UserManager.getInstance().getUserDataManager().isChecked(item.getId())) {//已经被选中
                UserManager.getInstance().getUserDataManager().removeChecked(item);
            }
        }
    }


    private void validCheckAll() {

        // The data manager decides from the current adapter items whether all of them are
        // selected, and the box is changed only when its state differs.
        UserManager.getInstance().getUserDataManager().validCheckedAll(adapter.getData(), new DMListener<Boolean>() {
            @Override
            public void onFinish(Boolean isAllChecked) {
                if (checkAll.isChecked() != isAllChecked){
                    checkAll.setChecked(isAllChecked);
                }
            }

            @Override
            public void onError(String error) {
                DatabaseCallbackUtils.notifyError(this,error);
            }
        });
    }

    @Subscribe(tags = {@Tag("USER_ACTION_CHECKED_VIEW_ADD")})
    public void onAddedItem(UserItem item) {
        // Each add event updates the adapter's check marks, the strip and the check-all box.
        adapter.addChecked(item);
        userCheckedView.addData(item);
        validCheckAll();
    }

    @Subscribe(tags = {@Tag("USER_ACTION_CHECKED_VIEW_REMOVE")})
    public void onRemovedItem(UserItem item) {
        // Each remove event mirrors the add handler, so all three views stay consistent.
        adapter.removeChecked(item);
        userCheckedView.removeData(item);
        validCheckAll();
    }

    @Subscribe(tags = {@Tag("USER_ACTION_CHECKED_COMPLETE")})
    public void onComplete(Object object) {
        // Completion hides any loading indicator before closing the screen.
        dismissLoading();
        finish();
    }

    @Override
    public void onAddSuccess() {
        finish();
    }

    /**
     * 指定一个id，快速进到那个部门
     */
    public static void intent(Context context, long deptId) {
        // When the caller already is this activity, it reloads for deptId in place instead of
        // stacking a new screen; otherwise the id goes into an extra keyed by
        // UserChildrenBasicActivity's simple class name.
        if (context instanceof UserChildrenCheckedActivity){
            ((UserChildrenCheckedActivity)context).refreshCurrentDataByDeptId(deptId);
        }else{
            Intent intent = new Intent(context, UserChildrenCheckedActivity.class);
            intent.putExtra(UserChildrenBasicActivity.class.getSimpleName(), deptId);
            context.startActivity(intent);
        }
    }

    @Override
    public void onUserDelete(UserItem userItem) {
        // A deleted user goes through the same path as a remove event.
        onRemovedItem(userItem);
    }
}
