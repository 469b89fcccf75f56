/*
 * Static helpers that forward report code to the UserManager singleton for the logged-in user, the
 * user id, avatars, member records and departments. Lookups that take a DMListener answer through
 * that callback. getLoginUser, getUserId and getMemberName return their values directly.
 */
package com.dalrinor.oa.report.utils;

import com.dalrinor.core.model.database.callback.DMListener;
import com.dalrinor.user.UserManager;
import com.dalrinor.user.model.bean.User;
import com.dalrinor.user.model.database.entity.DBDepartment;
import com.dalrinor.user.model.database.entity.DBUserInfo;
import com.dalrinor.user.view.RoundImageView;

import java.util.List;

public class ReportUtils {

    public static User getLoginUser() {
        return UserManager.getInstance().getLoginUser();
    }

    public static void getInfo(String orgId, final DMListener<DBDepartment> listener) {
        // An empty orgId maps to department 0, and any other text goes through Long.parseLong. A
        // non-numeric id throws NumberFormatException, and a null orgId throws
        // NullPointerException at equals before any lookup.
        UserManager.getInstance().getUserDataManager().getDepartment(orgId.equals("") ? 0 : Long.parseLong(orgId), new DMListener<DBDepartment>() {
            // The wrapper only relays the department to the caller's listener unchanged.
            @Override
            public void onFinish(DBDepartment data) {
                listener.onFinish(data);
            }
        });
    }

    public static String getUserId() {
        // Appending an empty string turns the id into its text form, so 42 becomes "42".
        return UserManager.getInstance().getUserId() + "";
    }

    public static void displayHeadImage(RoundImageView imageView, long uid) {
        UserManager.getInstance().displayUserAvatar(imageView, uid);
    }

    /**
     * The list is a raw List, so its element type is whatever getUserList accepts.
     */
    public static void getMemberList(List uids, DMListener<List<DBUserInfo>> listener) {
        UserManager.getInstance().getUserDataManager().getUserList(uids, listener);
    }

    public static void getMember(Long uid, final DMListener<DBUserInfo> listener) {
        UserManager.getInstance().getUserDataManager().getUserInfo(uid, listener);
    }


    public static String getMemberName(Long uid) {
        return UserManager.getInstance().getUserDataManager().getMemberName(uid);
    }

    public static void getDeptByUid(long uid, DMListener<List<DBDepartment>> listener) {
        UserManager.getInstance().getUserDataManager().getUserDepartmentWithID(uid, listener);
    }

}
