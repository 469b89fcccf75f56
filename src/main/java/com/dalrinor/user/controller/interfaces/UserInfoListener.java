/*
 * Callback contract that receives a user's updated personal information.
 */
package com.dalrinor.user.controller.interfaces;

import com.dalrinor.user.model.database.entity.DBUserInfo;

public interface UserInfoListener {


    /**
     * 用户个人信息事件消费
     * @param user 用户个人信息
     */
    public void onUpdateUser(DBUserInfo user);
}
