/*
 * Static helpers that link mail features to the user, configuration and organization data
 * managers. Lookups that take a DMListener hand their result to a callback, while the QueryBuilder
 * helpers run greenDAO queries at once on the calling thread and return lists directly. getOrgList
 * chains those direct queries: every department, then its user links, then the linked users, then
 * one record for each of their email addresses. A static map keeps address-to-user results for as
 * long as the class stays loaded.
 */
package com.dalrinor.mail2.model;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.dalrinor.core.model.database.callback.DMListener;
import com.dalrinor.general.GeneralManager;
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
import com.telnozo.utils.MD5;

import de.greenrobot.dao.query.QueryBuilder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class MailUtils {
    /**
     * Keyed by mail address and filled only by getUserFromMailAddress with non-null users; nothing
     * in this class removes entries, so a user stays cached once found.
     */
    private static HashMap<String,DBUserInfo> mailCache = new HashMap<>();
    public static UserManager getUserManager() {
        return UserManager.getInstance();
    }


    public static GeneralManager getGeneralManager(){
        return GeneralManager.getInstance();
    }


    /**
     * Reads the profile of the currently logged-in user id; the result arrives through the
     * listener.
     */
    public static void getUserInfo(DMListener<DBUserInfo> listener) {
        getUserManager().getUserDataManager().getUserInfo(getUserManager().getUserId(), listener);
    }

    public static String getLastLoginMailAccount() {
        return getGeneralManager().getUserConfigDataManager().getLastLoginMailAccount();
    }


    /**
     * Null or empty accounts are skipped, so a blank value never overwrites the stored last
     * account.
     */
    public static void doUploadLastLoginMailAccount(String mailAccount) {
        if (!TextUtils.isEmpty(mailAccount)) {
            getGeneralManager().getUserConfigDataManager().modifyUserConfigForLastMailAccount(mailAccount, null);
        }
    }

    /**
     * A cache hit calls the listener before this method returns; a miss delegates to the database
     * lookup, and the listener runs when that lookup finishes.
     */
    public static void getUserFromMailAddress(final String mailAddress, final DMListener<DBUserInfo> listener) {
        if (mailCache.get(mailAddress) != null) {
            DBUserInfo cacheObj = mailCache.get(mailAddress);
            listener.onFinish(cacheObj);
        } else {
            getUserManager().getUserDataManager().getUserFromDatabaseWithMail(mailAddress, new DMListener<DBUserInfo>() {
                @Override
                public void onFinish(DBUserInfo data) {
                    // Null results are not cached, so an unknown address is queried again on every
                    // call.
                    if(data != null) {
                        mailCache.put(mailAddress,data);
                    }
                    listener.onFinish(data);
                }
            });
        }
    }

    public static void selectContact(Context context, UserCheckedListener listener) {
        // Opens the picker in multi-select mode, allowing users, departments and groups to be
        // checked.
        UserOptions options = new UserOptions();
        options.setSingle(false);
        options.setCheckUser(true);
        options.setCheckDept(true);
        options.setCheckGroup(true);
        UserItem item = new UserItem();
        item.setId(String.valueOf(UserManager.getInstance().getUserId()));
        item.setType(1);
        item.setIsChecked(3);
        getUserManager().intentToChecked(context, options, listener);
    }

    public static void getUserListByUserIds(List<Long> ids, DMListener<List<DBUserInfo>> listener) {
        getUserManager().getUserDataManager().getUserList(ids, listener);
    }


    /**
     * Each UserItem id is a string parsed with Long.parseLong, so a non-numeric id throws
     * NumberFormatException inside the callback.
     */
    public static void getUserListByDeptIds(List<Long> ids, final DMListener<List<Long>> listener) {
        getUserManager().getUserDataManager().getUserItemByDeptId(ids, new DMListener<List<UserItem>>() {
            @Override
            public void onFinish(List<UserItem> data) {
                List<Long> userIds = null;
                // A null or empty result is passed on as null rather than an empty list, so
                // listeners must handle null.
                if (data != null && data.size() > 0) {
                    userIds = new ArrayList<>();
                    for (UserItem item : data) {
                        userIds.add(Long.parseLong(item.getId()));
                    }
                }
                listener.onFinish(userIds);
            }
        });
    }

    public static List<DBDepartment> getDepartmentList(List<Long> ids){
        QueryBuilder<DBDepartment> queryBuilder = getUserManager().getUserDataManager().getUserDatabaseManager().getDaoSession().getDBDepartmentDao().queryBuilder();
        // With null or empty ids no filter is applied and every department row is returned.
        if (ids != null && ids.size() > 0) {
            queryBuilder.where(DBDepartmentDao.Properties.Id.in(ids));
        }
        List<DBDepartment> depts = queryBuilder.list();
        return depts;
    }

    public  static  DBDepartment getDepartment (Long ids){
        DBDepartment  target = null;
        QueryBuilder<DBDepartment> queryBuilder = getUserManager().getUserDataManager().getUserDatabaseManager().getDaoSession().getDBDepartmentDao().queryBuilder();
        // With a null, zero or negative id no filter is applied, so the first row of the whole
        // department table is returned, or null if the table is empty.
        if (ids != null && ids > 0) {
            queryBuilder.where(DBDepartmentDao.Properties.Id.eq(ids));
        }
        List<DBDepartment> depts = queryBuilder.list();
        if(depts != null && depts.size()>0)   target = depts.get(0);
        return target;
    }

    public  static List<DBUserDept> getUserDeptList(Long departmentId){
        List<DBUserDept> userDepts = getUserManager().getUserDataManager().getUserDatabaseManager().getDaoSession().getDBUserDeptDao().queryBuilder().where(DBUserDeptDao.Properties.Dept_id.eq(departmentId)).build().list();
        return  userDepts;
    }

    public  static List<DBUserDept> getCurrentUserDeptList(){
        // Selects the user-department links of the currently logged-in user.
        List<DBUserDept> userDepts = getUserManager().getUserDataManager().getUserDatabaseManager().getDaoSession().getDBUserDeptDao().queryBuilder().where(DBUserDeptDao.Properties.Uid.eq(UserManager.getInstance().getUserId())).build().list();
        return userDepts;
    }


    public  static List<DBUserInfo> getUserInfoList(List<Long> userIds){
        List<DBUserInfo> userInfoList = getUserManager().getUserDataManager().getUserDatabaseManager().getDaoSession().getDBUserInfoDao().queryBuilder().where(DBUserInfoDao.Properties.Id.in(userIds)).build().list();
        return userInfoList;
    }

    /**
     * Returns an empty list when mail is not logged in.
     */
    public  static  List<DBOrgInfoMail> getOrgList(){
        List<DBOrgInfoMail>  orgList = new ArrayList<>();
        boolean login = MailLoginManager.getInstance().isLoggedIn();
        try {
            if (login) {
                List<DBDepartment> departmentList = MailUtils.getDepartmentList(null);
                // If any query or conversion throws, the loop stops and the catch block logs the
                // error, so the list returned holds only the records built before the failure.
                for (DBDepartment department : departmentList) {
                    List<DBUserDept> userDeptList = MailUtils.getUserDeptList(department.getId());
                    List<Long> deptUserIds = new ArrayList<>();
                    for (DBUserDept userDept : userDeptList) {
                        deptUserIds.add(userDept.getUid());
                    }
                    List<DBUserInfo> userInfoList = MailUtils.getUserInfoList(deptUserIds);
                    for (DBUserInfo userInfo : userInfoList) {
                        // Users without an email list produce no records.
                        if (userInfo.getEmail_info() == null) continue;
                        for (String email : userInfo.getEmail_info()) {
                            DBOrgInfoMail dbOrgInfoMail = new DBOrgInfoMail();
                            dbOrgInfoMail.setUserId("" + userInfo.getId());
                            dbOrgInfoMail.setEmail(email);
                            // The id depends only on user id and address, so a user who belongs to
                            // two departments yields two records with the same id. For example,
                            // user 42 with address a@x gets the MD5 of "42-a@x" in both.
                            dbOrgInfoMail.setId(MD5.Md5(userInfo.getId() + "-" + email));
                            dbOrgInfoMail.setOrgId(department.getId() + "");
                            dbOrgInfoMail.setOrgName(department.getDept_name());
                            orgList.add(dbOrgInfoMail);
                        }
                    }
                }
            }
        } catch (Exception e) {
            Log.e("MailUtils", "getOrgList failed", e);
        }
        return  orgList;

    }


}
