/*
 * Thin static wrappers over the UserManager singleton: one returns the logged-in user, and the
 * other passes an avatar view and a user id to it for display.
 */
package com.dalrinor.oa.broadcast.utils;

import com.dalrinor.user.UserManager;
import com.dalrinor.user.model.bean.User;
import com.dalrinor.user.view.RoundImageView;

/**
 * 广播工具类
 */

public class BroadcastUtils {

    // 获取自己 user
    public static User getLoginUser() {
        return UserManager.getInstance().getLoginUser();
    }

    // 显示头像
    public static void displayHeadImage(RoundImageView headImage, long uid) {
        UserManager.getInstance().displayUserAvatar(headImage, uid);
    }
}
