/*
 * Callback receiving a UserItem; its constant's string equals the method name.
 */
package com.dalrinor.user.model.interfaces;

import com.dalrinor.user.controller.bean.UserItem;

public interface UserDeleteListener {
    public static final String USER_DELETE = "onUserDelete";
    void onUserDelete(UserItem userItem);
}
