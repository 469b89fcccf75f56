/*
 * Static helpers that forward user lookups, the current user id and avatar display to the
 * UserManager singleton. Lookup results are not returned; they arrive later through the callback
 * the caller passes in.
 */
package com.dalrinor.oa.task.utils;

import com.dalrinor.core.model.database.callback.DMListener;
import com.dalrinor.user.UserManager;
import com.dalrinor.user.model.database.entity.DBUserInfo;
import com.dalrinor.user.view.RoundImageView;

import java.util.List;

public class TaskUtils {
    /**
     * 获取参与人员的列表
     */
    public static void getMemberList(List uids, DMListener<List<DBUserInfo>> callback) {
        // uids is a raw List, so the element type is not checked at compile time. It is passed on
        // unchanged to getUserList.
        UserManager.getInstance().getUserDataManager().getUserList(uids, callback);
    }

    public static void getMember(Long id, DMListener<DBUserInfo> callback) {
        UserManager.getInstance().getUserDataManager().getUserInfo(id, callback);
    }

    /**
     * 当前用户的id
     */
    public static String getUserId() {
        // Prefixing with an empty string turns the numeric id returned by UserManager into its
        // decimal text.
        return "" + UserManager.getInstance().getUserId();
    }

    public static void displayHeadImage(RoundImageView ImageView, long uid) {
        UserManager.getInstance().displayUserAvatar(ImageView, uid);
    }
}
