/*
 * Keeps a history of logged-in users in one key-value store named HISTORY_LOGIN_USER_DATA. Each
 * user name is a key whose value is that user's DBUserInfo serialized to JSON by Gson. The
 * reserved key LAST_LOGIN_USERNAME sits in the same store and holds the most recent user name. The
 * single-argument save and getHistoryLoginUserName both depend on that reserved key.
 */
package com.dalrinor.general.utils;

import android.text.TextUtils;

import com.dalrinor.core.utils.SPUtils;
import com.dalrinor.mail2.utils.GsonUtil;
import com.dalrinor.user.model.database.entity.DBUserInfo;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class GeneralUtils {
    /**
     * Reserved key that shares the store with the user-name keys; readers must skip it when
     * listing users.
     */
    private static String LAST_LOGIN_USERNAME = "LAST_LOGIN_USERNAME";

    /**
     * Builds a new SPUtils on every call, so callers never hold a handle across calls; each read
     * or write names the store again.
     */
    private static SPUtils getHistoryLoginUserDataSp() {
        return new SPUtils("HISTORY_LOGIN_USER_DATA");
    }

    /**
     * 保存用户登录数据，并记住该用户名为最后一次登录用户
     */
    public static void setLoginUserData(String userName, DBUserInfo userInfo) {
        if (!TextUtils.isEmpty(userName) && userInfo != null) {
            getHistoryLoginUserDataSp().putString(userName, GsonUtil.getInstance().toJson(userInfo));
            //记住最后一次登录用户
            getHistoryLoginUserDataSp().putString(LAST_LOGIN_USERNAME, userName);
        }
    }

    /**
     * 保存用户登录信息，根据上一次登录用户名
     */
    public static void setLoginUserData(DBUserInfo userInfo) {
        // Reads the saved last-user name. If no one has logged in yet, the default "" leaves the
        // name empty, so nothing is saved.
        String lastLoginUserName = GeneralUtils.getLastLoginUserName();
        if (!TextUtils.isEmpty(lastLoginUserName) && userInfo != null) {
            getHistoryLoginUserDataSp().putString(lastLoginUserName, GsonUtil.getInstance().toJson(userInfo));
        }
    }

    /**
     * 记住上一次登录用户名
     */
    public static void setLoginUserName(String userName) {
        getHistoryLoginUserDataSp().putString(LAST_LOGIN_USERNAME, userName);
    }

    /**
     * 根据用户名获取用户登录信息
     */
    public static DBUserInfo getUserInfoByUserName(String userName) {
        DBUserInfo retObj = null;
        // A missing user gives "", which skips the Gson parse and returns null.
        String userInfoJson = getHistoryLoginUserDataSp().getString(userName, "");
        if (!TextUtils.isEmpty(userInfoJson)) {
            retObj = (DBUserInfo) GsonUtil.parseJsonObject(userInfoJson, DBUserInfo.class);
        }
        return retObj;
    }

    /**
     * 获取最后一次登录用户名
     */
    public static String getLastLoginUserName() {
        return getHistoryLoginUserDataSp().getString(LAST_LOGIN_USERNAME, "");
    }

    /**
     * 历史登录用户名List
     */
    public static List<String> getHistoryLoginUserName() {

        List<String> historyUserNameList = new ArrayList<>();
        for (Map.Entry<String, String> entry : getHistoryLoginUserMap().entrySet()) {
            // Drops the reserved marker key, so only real user names are returned; the list
            // follows the map's iteration order.
            if (!entry.getKey().equals(LAST_LOGIN_USERNAME)) {
                historyUserNameList.add(entry.getKey());
            }
        }

        return historyUserNameList;
    }

    /**
     * 用户登录信息map
     */
    public static Map<String, String> getHistoryLoginUserMap() {
        SPUtils spUtils = getHistoryLoginUserDataSp();
        // The cast is unchecked; each value is read as a String, which matches what the setters
        // above write.
        return (Map<String, String>) spUtils.getAll();
    }
}
