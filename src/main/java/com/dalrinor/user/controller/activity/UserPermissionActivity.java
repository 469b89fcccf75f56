/*
 * Routes a caller to the right picker. intent2Check stores the options and listener, then starts
 * this screen with a module id and a data-source type. After a short delay, module id 0 counts as
 * company-wide permission; any other id has its permission rule fetched over HTTP. checkPermission
 * then opens the full picker, the leader picker, or a custom picker limited to the permitted ids,
 * and closes this screen.
 */
package com.dalrinor.user.controller.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;

import com.dalrinor.R;
import com.dalrinor.common.interfaces.HttpInterface;
import com.dalrinor.core.model.database.callback.DMListener;
import com.dalrinor.core.model.database.callback.DatabaseCallbackUtils;
import com.dalrinor.foundation.controller.activity.BasicActivity;
import com.dalrinor.foundation.utils.ToastUtils;
import com.dalrinor.permission.common.PermissionUtils;
import com.dalrinor.permission.data.PermissionDataManager;
import com.dalrinor.permission.data.model.bean.PermissionUserModel;
import com.dalrinor.user.UserManager;
import com.dalrinor.user.controller.bean.UserItem;
import com.dalrinor.user.controller.bean.UserOptions;
import com.dalrinor.user.controller.interfaces.UserCheckedListener;
import com.dalrinor.user.model.UserDataManager;
import com.dalrinor.user.model.database.entity.DBUserInfo;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * 权限规则Helper
 */
public class UserPermissionActivity extends BasicActivity {

    private final static String PermissionModuleId = "PermissionModuleId";
    private final static String PermissionDataSource = "PermissionDataSource";

    /**
     * These are the data-source types passed to intent2Check; checkPermission switches on them to
     * choose the picker.
     */
    public final static int sDataSourceTypeUser = 0;      //全公司用户
    public final static int sDataSourceTypeDepartment = 1;  //全公司部门
    public final static int sDataSourceTypeUserLeader = 2;  //主管
    public final static int sDataSourceTypeUserAndDept =3;  //部门与用户混合

    /**
     * Holds the data-source type read from the launch intent; when the extra is absent it falls
     * back to 0, the company-wide user list.
     */
    private int mDataSource = 0;

    public static void intent2Check(Context context, Long moduleId, int dataSource, UserOptions options, UserCheckedListener listener) {
        // A null module id is refused with a toast, while 0 is accepted and later means full
        // permission.
        if (moduleId == null) {
            ToastUtils.showLongToast("无效权限");
            return;
        }

        // The options and listener are kept on the data manager rather than in the intent, so they
        // must be set before the screen starts.
        UserDataManager.getInstance().setCheckedOptions(options);
        UserDataManager.getInstance().setCheckedListener(listener);
        Intent intent = new Intent(context, UserPermissionActivity.class);
        intent.putExtra(PermissionModuleId, moduleId);
        intent.putExtra(PermissionDataSource, dataSource);
        // After starting, context is cast to Activity to suppress the transition, so any other
        // Context throws ClassCastException.
        context.startActivity(intent);
        ((Activity) context).overridePendingTransition(0, 0);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_account);

        // getLongExtra returns 0 when the extra is absent, which takes the same full-permission
        // path as an explicit 0.
        final Long moduleId = getIntent().getLongExtra(PermissionModuleId, 0);
        mDataSource = getIntent().getIntExtra(PermissionDataSource, 0);

        // The handler is bound to this thread's looper, so routing runs 200 ms after onCreate
        // returns.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (moduleId == 0) {
                    PermissionUserModel model = new PermissionUserModel();
                    model.all = true;
                    checkPermission(model);
                } else {
                    fetchPermissionRule(moduleId);
                }
            }
        }, 200);
    }

    private void fetchPermissionRule(Long moduleId) {
        // The indicator is dismissed in checkPermission's handled cases, or in onFail, which also
        // closes the screen.
        showLoading();
        PermissionDataManager.getInstance().getPermissionUserFromHttp(moduleId, new HttpInterface<PermissionUserModel>() {
            @Override
            public void onFail(String errorMsg) {
                ToastUtils.showLongToast(errorMsg);
                dismissLoading();
                finish();
            }

            @Override
            public void onSuccess(PermissionUserModel model) {
                checkPermission(model);
            }
        });
    }

    private void checkPermission(PermissionUserModel model) {
        final UserOptions options = UserManager.getInstance().getUserDataManager().getOptions();
        final UserCheckedListener checkedListener = UserManager.getInstance().getUserDataManager().getCheckedListener();

        /** 全公司权限 */
        if (model.all != null && model.all.equals(true)) {
            dismissLoading();
            switch (mDataSource) {
                case sDataSourceTypeUser:  //全公司用户
                case sDataSourceTypeDepartment: // 部门
                case sDataSourceTypeUserAndDept:
                    UserManager.getInstance().intentToChecked(UserPermissionActivity.this, options, checkedListener);
                    break;
                case sDataSourceTypeUserLeader:
                    UserManager.getInstance().intentToLeader(UserPermissionActivity.this, options, checkedListener);
                    break;
                default:
                    break;
            }
        } else {
            /* 按照权限规则 */
            switch (mDataSource) {
                case sDataSourceTypeUser:  //全公司用户
                case sDataSourceTypeUserLeader:
                case sDataSourceTypeUserAndDept:
                    // The extra users from the options are added into the same permitted set, so
                    // they are offered even when the rule omits them.
                    final Set<Long> userIds = PermissionUtils.collectUserIds(model);
                    resetPermissionForExt(userIds, options.fetchExtends());
                    if (mDataSource == sDataSourceTypeUserLeader) {
                        // The leader list is narrowed to ids in the permitted set, and the picker
                        // opens from the load callback.
                        UserManager.getInstance().getUserDataManager().getUserLeader(new DMListener<List<DBUserInfo>>() {
                            @Override
                            public void onFinish(List<DBUserInfo> dbUserInfos) {
                                dismissLoading();
                                ArrayList<Long> items = new ArrayList<Long>();
                                for (DBUserInfo u : dbUserInfos) {
                                    if (userIds.contains(u.getId())) {
                                        items.add(u.getId());
                                    }
                                }
                                UserManager.getInstance().intentToCustomUser(UserPermissionActivity.this, items, options, checkedListener);
                            }

                            @Override
                            public void onError(String errorMsg) {
                                DatabaseCallbackUtils.notifyError(this, errorMsg);
                            }
                        });
                    } else {
                        dismissLoading();
                        UserManager.getInstance().intentToCustomUser(UserPermissionActivity.this, new ArrayList<Long>(userIds), options, checkedListener);
                    }
                    break;
                case sDataSourceTypeDepartment: // 部门
                    dismissLoading();
                    // A rule with no department ids gives an empty list instead of null.
                    UserManager.getInstance().intentToCustomDepartment(UserPermissionActivity.this, model.department_id != null ? new ArrayList<>(model.department_id) : new ArrayList<Long>(), options, checkedListener);
                    break;
                default:
                    break;
            }
        }
        // In the leader case, the next screen may open from the callback after this one has
        // already finished.
        finish();
    }

    /**
     * Parses each extra user's string id with Long.valueOf and adds it to ids in place, returning
     * the same collection; a null list leaves ids unchanged. A non-numeric id throws
     * NumberFormatException.
     */
    private static Collection<Long> resetPermissionForExt(Collection<Long> ids, List<UserItem> extendsUser) {
        if (extendsUser != null) {
            for (UserItem item : extendsUser) {
                ids.add(Long.valueOf(item.getId()));
            }
        }
        return ids;
    }

    /**
     * Gathers the rule's explicit user ids plus every user of its departments; either list may be
     * null.
     */
    private static Set<Long> fetchAllPermissionUserId(PermissionUserModel model) {
        Set<Long> user_ids = new HashSet<>();
        if (model.user_id != null) {
            user_ids.addAll(model.user_id);
        }

        if (model.department_id != null) {
            user_ids.addAll(UserManager.getInstance().getUserDataManager().getUsersIdByDeptId(model.department_id));
        }
        return user_ids;

    }

}
