/*
 * Static pass-throughs from search code to the user module: every method fetches the UserManager
 * singleton, mostly its user data manager, and forwards its arguments there. Listener-based
 * methods return nothing themselves; results arrive through the supplied DMListener whenever that
 * manager calls it.
 */
package com.dalrinor.search.utils;

import com.dalrinor.core.model.database.callback.DMListener;
import com.dalrinor.user.UserManager;
import com.dalrinor.user.model.bean.User;
import com.dalrinor.user.model.database.entity.DBDepartment;
import com.dalrinor.user.model.database.entity.DBUserInfo;
import com.dalrinor.user.view.UserIconImageView;

import java.util.List;

public class SearchUtils {
    public static User getLoginUser() {
        return UserManager.getInstance().getLoginUser();
    }

    /**
     * An empty department id string is mapped to 0 before the lookup; any other value must parse
     * as a long, so "37" becomes 37L.
     */
    public static void getInfo(String did, final DMListener<DBDepartment> dbDepartment) {
        UserManager.getInstance().getUserDataManager().getDepartment(did.equals("") ? 0 : Long.parseLong(did), dbDepartment);
    }

    public static String getUserId() {
        // Concatenating with "" yields the id's decimal string form.
        return UserManager.getInstance().getUserId() + "";
    }

    public static void displayHeadImage(UserIconImageView view, long userId) {
        UserManager.getInstance().displayUserAvatar(view, userId);
    }


    public static void getMemberList(List<Long> list, DMListener<List<DBUserInfo>> dmListener) {
        UserManager.getInstance().getUserDataManager().getUserList(list, dmListener);
    }

    public static String getMemberName(Long userid){
        // Unlike the listener-based lookups, the name is returned directly.
        return UserManager.getInstance().getUserDataManager().getMemberName(userid);
    }

    public static void getMember(Long userid, DMListener<DBUserInfo> listener) {
        UserManager.getInstance().getUserDataManager().getUserInfo(userid, listener);
    }

    public static void getDeptByUid(long userid, DMListener<List<DBDepartment>> dmListener) {
        UserManager.getInstance().getUserDataManager().getUserDepartmentWithID(userid, dmListener);

    }

    /**
     * The same department lookup as getInfo, but for an id that is already numeric.
     */
    public static void getDeptById(long did, DMListener<DBDepartment> dmListener) {
        UserManager.getInstance().getUserDataManager().getDepartment(did, dmListener);
    }


}
