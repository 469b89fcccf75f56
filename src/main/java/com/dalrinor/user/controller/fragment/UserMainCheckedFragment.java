/*
 * Selection-mode version of the contact list: department rows carry checkboxes, the chosen items
 * show in a UserCheckedView, and the screen closes when selection completes or when a group add
 * succeeds. It registers with the event bus, the group manager and UserManager when its view is
 * created and unregisters from them in onDestroyView. Bus events for added or removed items, and
 * user deletion callbacks, update the adapter, the checked view and the matching department
 * checkbox together. Options from the user data manager decide what is shown: the user list, the
 * search label, the group row, department checkboxes and whether only the user's own departments
 * appear.
 */
package com.dalrinor.user.controller.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.hwangjr.rxbus.annotation.Subscribe;
import com.hwangjr.rxbus.annotation.Tag;
import com.dalrinor.R;
import com.dalrinor.core.model.database.callback.DMListener;
import com.dalrinor.core.model.database.callback.DatabaseCallbackUtils;
import com.dalrinor.core.utils.EventUtils;
import com.dalrinor.core.utils.LogUtil;
import com.dalrinor.core.views.WidgetCheckBox;
import com.dalrinor.im2.controller.activity.MyGroupActivity;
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
import java.util.List;

/**
 * 用户主界面
 */
public class UserMainCheckedFragment extends UserMainBasicFragment implements IMGroup.IMGroupAddOptionsListener, UserDeleteListener {
    private UserCheckedView userCheckedView;
    /**
     * Default title, replaced by the options title when that title is non-empty.
     */
    private String titleName = "选择人员";

    /**
     * 已选数据
     */
    private void initUserCheckedView() {
        // The view is hidden in single selection, where no running selection is shown; it is then
        // filled with the items already checked.
        userCheckedView = (UserCheckedView) view.findViewById(R.id.user_checked_view);
        UserOptions options = UserManager.getInstance().getUserDataManager().getOptions();
        if (options != null && options.isSingle()) {
            userCheckedView.setVisibility(View.GONE);
        } else {
            userCheckedView.setVisibility(View.VISIBLE);
        }
        userCheckedView.addCheckConfirmListener(new UserCheckedView.OnCheckConfirmListener() {
            @Override
            public void onChecked(List<UserItem> userItems) {
            }
        });


        UserManager.getInstance().getUserDataManager().getChecked(new DMListener<List<UserItem>>() {
            @Override
            public void onFinish(List<UserItem> items) {
                userCheckedView.setData(items);
            }

            @Override
            public void onError(String message) {
                DatabaseCallbackUtils.notifyError(this, message);
            }
        });
    }

    /**
     * Syncs a department row's checkbox with the checked state of a department item (type 2);
     * other types are ignored. Rows are matched by comparing the item id with each row's tagged
     * department id. A department that is neither checked nor unchecked gets a disabled box, and
     * any exception is logged instead of thrown.
     */
    private void updateDepartChecked(UserItem item) {
        try {
            if (item.getType() != 2) {
                return;
            }

            for (View view : headerView) {
                DBDepartment depart = (DBDepartment) view.getTag();
                WidgetCheckBox checkBox = (WidgetCheckBox) view.findViewById(R.id.widget_checkbox);
                if (item.getId().equals(String.valueOf(depart.getId()))) {
                    if (UserManager.getInstance().getUserDataManager().isChecked(item.getId())) {
                        checkBox.setChecked(true);
                    } else if (UserManager.getInstance().getUserDataManager().isUnChecked(item.getId())) {
                        checkBox.setChecked(false);
                    } else {
                        checkBox.setDisabled();
                    }
                }
            }
        } catch (Exception e) {
            LogUtil.e(e.getMessage());
        }
    }

    @Override
    protected void clickMyGroup(RelativeLayout relativeLayout) {
        // With group selection enabled, MyGroupActivity is opened through its start helper;
        // otherwise it is opened with a plain intent.
        if (relativeLayout != null) {
            relativeLayout.setOnClickListener(v -> {
                UserOptions options = UserDataManager.getInstance().getOptions();
                if (options != null && options.isCheckGroup()) {
                    MyGroupActivity.start(getActivity());
                } else {
                    Intent intent = new Intent(getActivity(), MyGroupActivity.class);
                    getActivity().startActivity(intent);
                }
            });
        }
    }

    @Override
    protected void initToolbar() {
        this.setHasOptionsMenu(true);
        if (UserManager.getInstance().getUserDataManager().getOptions() != null) {
            if (!TextUtils.isEmpty(UserManager.getInstance().getUserDataManager().getOptions().getTitle())) {
                titleName = UserManager.getInstance().getUserDataManager().getOptions().getTitle();
            }
        }

        this.setTitle(titleName);
    }


    @Override
    protected void initUser() {
        // Users are loaded only when user selection is on or department selection is off. For
        // department-only selection the user list stays empty and the recents row is hidden.
        // Options are read here without a null check, so they must be set before this fragment is
        // shown.
        if (UserManager.getInstance().getUserDataManager().getOptions().isCheckUser() || !UserManager.getInstance().getUserDataManager().getOptions().isCheckDept()) {
            super.initUser();
        } else {
            groupOrgHeadView.findViewById(R.id.rl_recents).setVisibility(View.GONE);
        }
    }

    @Override
    protected void initView() {
        super.initView();
        // The search label is hidden when users cannot be selected.
        if (!UserManager.getInstance().getUserDataManager().getOptions().isCheckUser()) {
            searchHeadView.setVisibility(View.GONE);
        }
    }

    @Override
    public void onAddSuccess() {
        if (getActivity() != null) {
            getActivity().finish();
        }
    }

    @Subscribe(tags = {@Tag("USER_ACTION_CHECKED_VIEW_ADD")})
    public void onAddedItem(UserItem item) {
        // Each add or remove is applied to the adapter, the checked view and the department
        // header, keeping all three in step.
        adapter.addChecked(item);
        userCheckedView.addData(item);
        updateDepartChecked(item);
    }

    @Subscribe(tags = {@Tag("USER_ACTION_CHECKED_COMPLETE")})
    public void onComplete(Object object) {
        if (getActivity() != null) {
            getActivity().finish();
        }
    }

    @Subscribe(tags = {@Tag("USER_ACTION_CHECKED_CONFIRM")})
    public void onConfirm(Object object) {
        // Confirm only shows loading; the screen closes on the complete event or on onAddSuccess.
        this.showLoading();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The base builds the view first, so view and the adapter exist before the checked view is
        // set up. Search is switched to member search here, before any click can reach
        // startSearch.
        super.onCreateView(inflater, container, savedInstanceState);
        UserManager.getInstance().register(this);
        isCheckedFragment = true;
        EventUtils.register(this);
        IMGroupManager.getInstance().register(this);
        isGlobalSearch = false;
        initUserCheckedView();
        return view;
    }


    @Override
    public void onDestroyView() {
        // The base unregisters from UserManager; this override also releases the event bus and the
        // group manager.
        super.onDestroyView();
        EventUtils.unregister(this);
        IMGroupManager.getInstance().unregister(this);
        UserManager.getInstance().unregister(this);
    }

    @Subscribe(tags = {@Tag("USER_ACTION_CHECKED_VIEW_REMOVE")})
    public void onRemovedItem(UserItem item) {
        adapter.removeChecked(item);
        userCheckedView.removeData(item);
        updateDepartChecked(item);

    }


    /**
     * 删除用户
     */
    @Override
    public void onUserDelete(UserItem item) {
        adapter.removeChecked(item);
        userCheckedView.removeData(item);
        updateDepartChecked(item);
    }

    @Override
    protected void setDepartItem(View mView, DBDepartment item) {
        // Department checkboxes appear when department selection or select-all is enabled. The
        // initial state is checked, then disabled, then unchecked, in that priority.
        UserOptions options = UserManager.getInstance().getUserDataManager().getOptions();
        final DBDepartment department = item;
        final UserOptions finalOptions = options;
        WidgetCheckBox widgetCheckBox = (WidgetCheckBox) mView.findViewById(R.id.widget_checkbox);
        if (options != null && (options.isCheckDept() || options.isCanCheckAll())) {
            widgetCheckBox.setVisibility(View.VISIBLE);
            if (UserManager.getInstance().getUserDataManager().isChecked(department.getId().toString())) {
                widgetCheckBox.setChecked(true);
            } else if (UserManager.getInstance().getUserDataManager().isDisabled(department.getId().toString())) {
                widgetCheckBox.setDisabled();
            } else {
                widgetCheckBox.setChecked(false);
            }
            widgetCheckBox.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    final UserItem userItem = new UserItem();
                    userItem.setId(department.getId() + "");
                    userItem.setType(2);
                    userItem.setItem(department);
                    // In single department selection a checked department is removed; otherwise it
                    // is passed at once to the checked listener.
                    if (finalOptions.isCheckDept() && finalOptions.isSingle()) {
                        if (UserManager.getInstance().getUserDataManager().isChecked(userItem.getId())) {
                            UserManager.getInstance().getUserDataManager().removeChecked(userItem);
                        } else {
                            List<UserItem> userItems = new ArrayList<>();
                            userItems.add(userItem);
                            UserManager.getInstance().getUserDataManager().getCheckedListener().onChecked(userItems, mContext);
                        }
                    } else {
                        // In multi selection the toggle happens once the children query finishes,
                        // adding or removing the department by its current checked state.
                        UserManager.getInstance().getUserDataManager().getChildren(department.getId(), new DMListener<List<DBDepartment>>() {
                            @Override
                            public void onFinish(List<DBDepartment> departments) {
                                if (UserManager.getInstance().getUserDataManager().isChecked(userItem.getId())) {
                                    UserManager.getInstance().getUserDataManager().removeChecked(userItem);
                                } else {
                                    UserManager.getInstance().getUserDataManager().addChecked(userItem);
                                }
                            }

                            @Override
                            public void onError(String message) {
                                DatabaseCallbackUtils.notifyError(this, message);
                            }
                        });
                    }
                }
            });
        } else {
            widgetCheckBox.setVisibility(View.GONE);
        }
    }

    @Override
    protected void setupRootData(List<DBDepartment> rootDepartments) {
        UserOptions options = UserManager.getInstance().getUserDataManager().getOptions();
        // When only the user's own departments may be selected, root departments are ignored and
        // the user's departments become the header rows.
        if (options != null && options.isCheckDept() && options.getIsCheckSelfDept()) {
            UserManager.getInstance().getUserDataManager().getMyDepartment(new DMListener<List<DBDepartment>>() {
                @Override
                public void onFinish(List<DBDepartment> dbDepartments) {
                    setDepartment(dbDepartments);
                }

                @Override
                public void onError(String message) {
                    DatabaseCallbackUtils.notifyError(this, message);
                }
            });
        } else {
            super.setupRootData(rootDepartments);
        }
    }

    @Override
    protected boolean isChecked() {
        // Always selection mode, so the base header and row logic take the checkbox paths.
        return true;
    }
}
