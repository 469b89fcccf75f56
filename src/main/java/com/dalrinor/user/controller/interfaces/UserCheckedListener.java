/*
 * Callback that receives the users picked in a selection, together with a Context.
 */
package com.dalrinor.user.controller.interfaces;

import android.content.Context;

import com.dalrinor.user.controller.bean.UserItem;

import java.util.List;

/**
 * 选择用户监听器
 */
public interface UserCheckedListener {

    void onChecked(List<UserItem> checkedUserList, Context context);



}
