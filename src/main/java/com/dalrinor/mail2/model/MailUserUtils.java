/*
 * Static helpers that read departments, user-department links and user records from the user
 * module's database, look up users by mail address, and remember the last mail account. Every
 * query reaches the DAO session through UserManager.getInstance(), and config calls go through
 * UserConfigHolder.getInstance(). getOrgList chains getDepartmentList, getUserDeptList and
 * getUserInfoList to turn departments into mail entries. The asynchronous helpers hand results to
 * a DMListener, and getUserFromMailAddress keeps the users it finds in a static map for later
 * calls.
 */
package com.dalrinor.mail2.model;

import app.log.Md5Util;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.dalrinor.core.model.database.callback.DMListener;
import com.dalrinor.core.model.database.callback.DatabaseCallbackUtils;
import com.dalrinor.userconfig.UserConfigHolder;
import com.dalrinor.mail.db.data.bean.DBOrgInfoMail;
import com.dalrinor.mail.manager.MailLoginManager;
import com.dalrinor.user.UserManager;
import com.dalrinor.user.controller.bean.UserItem;
import com.dalrinor.user.controller.bean.UserOptions;
import com.dalrinor.user.controller.interfaces.UserCheckedListener;
import com.dalrinor.user.model.database.dao.DBDepartmentDao;
import com.dalrinor.user.model.database.dao.DBUserDeptDao;
import com.dalrinor.user.model.database.dao.DBUserInfoDao;
import com.dalrinor.user.model.database.entity.DBDepartment;
import com.dalrinor.user.model.database.entity.DBUserDept;
import com.dalrinor.user.model.database.entity.DBUserInfo;

import de.greenrobot.dao.query.QueryBuilder;
import de.greenrobot.dao.query.WhereCondition;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class MailUserUtils {
    /**
     * Holds users found by getUserFromMailAddress, keyed by the exact address string given. Only
     * non-null results are stored, and the shown code never removes entries, so a cached user is
     * returned even if the database row later changes.
     */
    private static HashMap<String, DBUserInfo> mailCache = new HashMap<>();

    /**
     * Null or empty names are ignored, so a blank login never overwrites the stored last account.
     */
    public static void doUploadLastLoginMailAccount(String username) {
        if (!TextUtils.isEmpty(username)) getGeneralManager().getUserConfigDataManager().modifyUserConfigForLastMailAccount(username, null);
    }

    /**
     * Returns, synchronously, every link row whose Uid equals the signed-in user's id.
     */
    public static List<DBUserDept> getCurrentUserDeptList() {
        QueryBuilder<DBUserDept> queryDeptBuilder = getUserManager()
                .getUserDataManager()
                .getUserDatabaseManager()
                .getDaoSession()
                .getDBUserDeptDao()
                .queryBuilder();
        queryDeptBuilder.where(DBUserDeptDao.Properties.Uid.eq(getUserManager()
                .getUserId()), new WhereCondition[0]);
        return queryDeptBuilder.build().list();
    }

    /**
     * A positive id filters on that department. With null, zero or a negative id no filter is set,
     * so the first row of the whole department table is returned. An empty result gives null.
     */
    public static DBDepartment getDepartment(Long deptId) {
        QueryBuilder<DBDepartment> queryBuilder = getUserManager().getUserDataManager()
                .getUserDatabaseManager()
                .getDaoSession()
                .getDBDepartmentDao()
                .queryBuilder();
        if (deptId != null && deptId > 0) queryBuilder.where(DBDepartmentDao.Properties.Id.eq(deptId), new WhereCondition[0]);
        List<DBDepartment> departments = queryBuilder.list();
        return departments != null && departments.size() > 0 ? departments.get(0) : null;
    }

    /**
     * A null or empty id list adds no filter, so every department is returned. getOrgList relies
     * on this by passing null.
     */
    public static List<DBDepartment> getDepartmentList(List<Long> deptIds) {
        QueryBuilder<DBDepartment> queryBuilder = getUserManager().getUserDataManager()
                .getUserDatabaseManager()
                .getDaoSession()
                .getDBDepartmentDao()
                .queryBuilder();
        if (deptIds != null && deptIds.size() > 0) queryBuilder.where(DBDepartmentDao.Properties.Id.in(deptIds), new WhereCondition[0]);
        return queryBuilder.list();
    }

    public static UserConfigHolder getGeneralManager() {
        return UserConfigHolder.getInstance();
    }

    /**
     * Reads through the same user config manager that doUploadLastLoginMailAccount writes to.
     */
    public static String getLastLoginMailAccount() {
        return getGeneralManager().getUserConfigDataManager().getLastLoginMailAccount();
    }

    public static void getMyDept(DMListener<List<DBDepartment>> dmListener) {
        getUserManager().getUserDataManager().getMyDepartment(dmListener);
    }

    /**
     * Builds one entry per department, user and email address. A user in two departments with two
     * addresses yields four entries. The list stays empty when the mail login is not active. Users
     * without an email list are skipped. Any other exception ends the walk, is logged, and an empty
     * list is returned.
     */
    public static List<DBOrgInfoMail> getOrgList() {
        List<DBOrgInfoMail> orgs = new ArrayList<>();
        if (MailLoginManager.getInstance()
                .isLoggedIn()) {
            try {
                List<DBDepartment> departs = getDepartmentList(null);
                for (DBDepartment depart : departs) {
                    // Each department costs two more queries, one for its links and one for the
                    // users they name.
                    List<DBUserDept> userDepts = getUserDeptList(depart.getId());
                    List<Long> userIds = new ArrayList<>();
                    for (DBUserDept dept : userDepts) {
                        userIds.add(dept.getUid());
                    }
                    List<DBUserInfo> users = getUserInfoList(userIds);
                    for (DBUserInfo user : users) {
                        if (user.getEmail_info() == null) continue;
                        for (String email : user.getEmail_info()) {
                            DBOrgInfoMail mail = new DBOrgInfoMail();
                            mail.setUserId("" + user.getId());
                            mail.setEmail(email);
                            mail.setId(Md5Util.md5(user.getId() + "-" + email));
                            mail.setOrgId("" + depart.getId());
                            mail.setOrgName(depart.getDept_name());
                            orgs.add(mail);
                        }
                    }
                }
            } catch (Exception e) {
                Log.e("MailUserUtils", "getOrgList failed", e);
                // Entries built before the failure are dropped, so callers get either the full
                // list or an empty one.
                orgs.clear();
            }
        }
        return orgs;
    }

    public static List<DBUserDept> getUserDeptList(Long deptId) {
        QueryBuilder<DBUserDept> queryDeptBuilder = getUserManager()
                .getUserDataManager()
                .getUserDatabaseManager()
                .getDaoSession()
                .getDBUserDeptDao()
                .queryBuilder();
        // getOrgList uses this to list the members of one department, read synchronously.
        queryDeptBuilder.where(DBUserDeptDao.Properties.Dept_id.eq(deptId), new WhereCondition[0]);
        return queryDeptBuilder.build().list();
    }

    public static void getUserFromMailAddress(final String mailAddress, final DMListener<DBUserInfo> dmListener) {
        // A cache hit calls the listener at once on the caller's thread. A miss queries the
        // database, and the listener is called from that callback.
        if (mailCache.get(mailAddress) == null) {
            getUserManager().getUserDataManager().getUserFromDatabaseWithMail(mailAddress, new DMListener<DBUserInfo>() {
                @Override
                public void onFinish(DBUserInfo dbUserInfo) {
                    // A null result is passed on but not cached, so the next call for that address
                    // queries the database again.
                    if (dbUserInfo != null) MailUserUtils.mailCache.put(mailAddress, dbUserInfo);
                    dmListener.onFinish(dbUserInfo);
                }

                @Override
                public void onError(String errorMsg) {
                    DatabaseCallbackUtils.notifyError(this, errorMsg);
                }
            });
        } else dmListener.onFinish(mailCache.get(mailAddress));
    }

    public static void getUserInfo(DMListener<DBUserInfo> dmListener) {
        getUserManager().getUserDataManager().getUserInfo(getUserManager().getUserId(), dmListener);
    }

    public static List<DBUserInfo> getUserInfoList(List<Long> list) {
        QueryBuilder<DBUserInfo> queryBuilder = getUserManager().getUserDataManager()
                .getUserDatabaseManager()
                .getDaoSession()
                .getDBUserInfoDao()
                .queryBuilder();
        queryBuilder.where(DBUserInfoDao.Properties.Id.in(list), new WhereCondition[0]);
        return queryBuilder.build().list();
    }

    public static void getUserListByDeptIds(List<Long> deptIds, final DMListener<List<Long>> dmListener) {
        getUserManager().getUserDataManager().getUserItemByDeptId(deptIds, new DMListener<List<UserItem>>() {
            @Override
            public void onFinish(List<UserItem> userItems) {
                // The listener gets null, not an empty list, when no items come back. Each item id
                // goes through Long.parseLong, so a non-numeric id throws NumberFormatException
                // inside this callback.
                List<Long> users = null;
                if (userItems != null && userItems.size() > 0) {
                    users = new ArrayList<Long>();
                    for (UserItem user : userItems) {
                        users.add(Long.parseLong(user.getId()));
                    }
                }
                dmListener.onFinish(users);
            }

            @Override
            public void onError(String errorMsg) {
                DatabaseCallbackUtils.notifyError(this, errorMsg);
            }
        });
    }

    public static void getUserListByUserIds(List<Long> userIds, DMListener<List<DBUserInfo>> dmListener) {
        getUserManager().getUserDataManager().getUserList(userIds, dmListener);
    }

    public static UserManager getUserManager() {
        return UserManager.getInstance();
    }

    /**
     * Opens the shared picker for multiple selection of users, departments and groups, with the
     * given items preselected. The choice is reported to listener.
     */
    public static void selectContact(Context activity, List<UserItem> selecteds, UserCheckedListener listener) {
        UserOptions options = new UserOptions();
        options.setSingle(false);
        options.setCheckUser(true);
        options.setCheckDept(true);
        options.setCheckGroup(true);
        options.setSelecteds(selecteds);
        UserItem disabled = new UserItem();
        disabled.setId(String.valueOf(UserManager.getInstance().getUserId()));
        disabled.setType(1);
        MailUserUtils.getUserManager().intentToChecked(activity, options, listener);
    }
}
