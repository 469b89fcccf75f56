/*
 * Static helpers for the approval screens that forward user, department and avatar lookups to the
 * UserManager singleton and its data manager, plus two display utilities for screen metrics and
 * timestamp formatting. Lookups that take a DMListener deliver their result through its onFinish
 * callback instead of returning it, so callers must handle the value there.
 */
package com.dalrinor.oa.Approval.utils;

import android.app.Activity;
import android.util.DisplayMetrics;
import android.view.Display;

import com.dalrinor.core.model.database.callback.DMListener;
import com.dalrinor.user.UserManager;
import com.dalrinor.user.model.bean.User;
import com.dalrinor.user.model.database.entity.DBDepartment;
import com.dalrinor.user.model.database.entity.DBUserInfo;
import com.dalrinor.user.view.RoundImageView;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class ApprovalUtils {


    public static User getLoginUser() {
        User login_info = UserManager.getInstance().getLoginUser();
        return login_info;
    }

    /**
     * An empty id is looked up as department 0; any other text must parse as a long, or
     * Long.parseLong throws NumberFormatException, and a null id throws on the equals call.
     */
    public static void getInfo(String id, final DMListener<DBDepartment> listener) {
        UserManager.getInstance().getUserDataManager().getDepartment(id.equals("") ? 0 : Long.parseLong(id), new DMListener<DBDepartment>() {
            @Override
            public void onFinish(DBDepartment dbOrgInfo) {
                listener.onFinish(dbOrgInfo);
            }
        });
    }

    /**
     * Concatenating with the empty string turns the user id into a String, the form
     * ApprovalCopyView compares against each entry's action_uid.
     */
    public static String getUserId(){
       return "" + UserManager.getInstance().getUserId();
    }

    public static void displayHeadImage(RoundImageView headimage, long userid) {
        UserManager.getInstance().displayUserAvatar(headimage, userid);
    }

    public static void getMemberList(List<Long> list, DMListener<List<DBUserInfo>> listener) {
        UserManager.getInstance().getUserDataManager().getUserList(list, listener);
    }

    public static void getMember(Long userid, DMListener<DBUserInfo> listener){
        UserManager.getInstance().getUserDataManager().getUserInfo(userid, listener);
    }

    public static String getMemberName(Long userid) {
        String name = UserManager.getInstance().getUserDataManager().getMemberName(userid);
        return name;
    }

    public static void getDeptByUid(long uid, DMListener<List<DBDepartment>> listener) {
        UserManager.getInstance().getUserDataManager().getUserDepartmentWithID(uid, listener);
    }

    public static void getDeptById(long id, DMListener<DBDepartment> listener) {
        UserManager.getInstance().getUserDataManager().getDepartment(id, listener);
    }

    public static DisplayMetrics getSystemMetris(Activity act) {
        Display display = act.getWindowManager().getDefaultDisplay();
        DisplayMetrics dm = new DisplayMetrics();
        display.getMetrics(dm);
        return dm;
    }

    /**
     * Formats the millisecond timestamp as yyyy-MM-dd HH:mm:ss (19 characters) and returns the
     * part from start to end, with end clamped to the length: start 0 and end 10 keep only
     * yyyy-MM-dd, while end 30 keeps all 19 characters. start must lie between 0 and the clamped
     * end, or substring throws.
     */
    public static String convertTimeStamp(Long mDateTime, int start, int end) {
        Date date = new Date(mDateTime);
        String strs = "";
        try {
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            strs = sdf.format(date);
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (strs != null) {
            if (strs.length() <= end) {
                strs = strs.substring(start, strs.length());
            } else {
                strs = strs.substring(start, end);
            }
        }
        return strs;
    }
}
