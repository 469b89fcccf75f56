/*
 * Static shortcuts that forward to the UserManager singleton for member info, departments, member
 * names, avatars, the current user id and the API base URLs. The database lookups report through
 * DMListener callbacks rather than return values.
 */
package com.dalrinor.more.util;

import com.dalrinor.core.model.database.callback.DMListener;
import com.dalrinor.user.UserManager;
import com.dalrinor.user.model.database.entity.DBDepartment;
import com.dalrinor.user.model.database.entity.DBUserInfo;
import com.dalrinor.user.view.UserIconImageView;

import java.util.List;

public class MoreUtils {


    public static void getMember(Long id, DMListener<DBUserInfo> listener){
        UserManager.getInstance().getUserDataManager().getUserInfo(id,listener);
    }

    public static void getDeptByUid(long uid, DMListener<List<DBDepartment>> listener){
        // The true flag is passed through unchanged to getUserDepartmentWithID.
        UserManager.getInstance().getUserDataManager().getUserDepartmentWithID(uid, true, listener);
    }

    public static String getMemberName(Long uid) {
       return UserManager.getInstance().getUserDataManager().getMemberName(uid);
    }

    public static void displayHeadImage(UserIconImageView imageView, long id) {
        UserManager.getInstance().displayUserAvatar(imageView,id);
    }

    public static String getUserId() {
        // Concatenating with "" turns the numeric id into a String, which TouXiang compares with
        // equals.
        return UserManager.getInstance().getUserId() + "";
    }

    public static String getHttpApi() {
        return UserManager.getInstance().getHttpApi();
    }

    public static String getAccountApi() {
        return UserManager.getInstance().getAccountApi();
    }

}
