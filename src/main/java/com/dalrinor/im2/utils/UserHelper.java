/*
 * Static façade over the UserManager singleton for chat code: user info and name lookups, login
 * user details, a login key and avatar display. Most methods forward straight to UserManager or
 * its user data manager. The only conversions are string-to-long id parsing and joining names.
 */
package com.dalrinor.im2.utils;

import com.dalrinor.core.model.database.callback.DMListener;
import com.dalrinor.im2.view.NormalIconImageView;
import com.dalrinor.user.UserManager;
import com.dalrinor.user.model.bean.User;
import com.dalrinor.user.model.database.entity.DBUserInfo;
import com.dalrinor.user.view.UserIconImageView;

import java.util.ArrayList;
import java.util.List;

public class UserHelper {
    public static void getUserInfo2(long userId, DMListener<DBUserInfo> listener) {
        getUserManager().getUserDataManager().getUserInfo(userId, listener);
    }

    /**
     * Every id is parsed with Long.valueOf, so one non-numeric id throws before any lookup starts.
     */
    public static void getUserListByIds(List<String> userIds, DMListener<List<DBUserInfo>> listener) {
        List<Long> ids = new ArrayList<>();
        for (String id : userIds) {
            ids.add(Long.valueOf(id));
        }
        getUserManager().getUserDataManager().getUserList(ids, listener);
    }

    public static String getCompanyName2() {
        return getUserManager().getLoginUser().getCompanyName();
    }

    public static User getLoginUser3() {
        return getUserManager().getLoginUser();
    }

    public static UserManager getUserManager() {
        return UserManager.getInstance();
    }

    /**
     * Joins the login option code, company id and user id with dashes, so code X, company 12 and
     * user 345 give "X-12-345".
     */
    public static String getLoginKey() {
        long companyId = getUserManager().getCompanyId();
        long userId = getUserManager().getUserId();
        return getUserManager().getUserLoginOption().getCode() + "-" + companyId + "-" + userId;
    }

    public static void getUserList2(List<Long> ids, DMListener<List<DBUserInfo>> dmListener) {
        getUserManager().getUserDataManager().getUserList(ids, dmListener);
    }

    public static void displayAvatar(UserIconImageView v, long uid) {
        getUserManager().displayUserAvatar(v, uid);
    }

    public static void displayAvatar(NormalIconImageView v, long uid) {
        getUserManager().displayUserAvatar(v, uid);
    }

    public static String getMemberName2(String uid) {
        // A null uid yields ""; a non-numeric uid throws from Long.parseLong.
        if (uid != null) {
            return getUserManager().getUserDataManager().getMemberName(Long.parseLong(uid));
        }
        return "";
    }

    public static String getApiIdentity2() {
        return getLoginUser3().getApiIdentity();
    }

    public static String getHttpApi2() {
        return UserManager.getInstance().getHttpApi();
    }

    /**
     * A null or empty list gives "", and one uid gives its name alone. Several uids are joined
     * with a bare comma, so names A and B become "A,B". A null uid in the list contributes an
     * empty segment.
     */
    public static String getMemberNames(List<String> uids) {
        if (uids == null || uids.isEmpty()) {
            return "";
        }
        if (uids.size() > 1) {
            StringBuilder sb = new StringBuilder();

            for (int i = 0; i < uids.size(); ++i) {
                sb.append(getMemberName2(uids.get(i)));
                if (i != uids.size() - 1) {
                    sb.append(",");
                }
            }

            return sb.toString();
        } else {
            return getMemberName2(uids.get(0));
        }
    }
}
