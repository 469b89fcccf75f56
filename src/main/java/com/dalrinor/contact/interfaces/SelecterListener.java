/*
 * Both selection callbacks do nothing here, so a subclass overrides only the callback it needs.
 */
package com.dalrinor.contact.interfaces;

import com.dalrinor.contact.bean.UserInfoSelected;

import java.util.List;

public class SelecterListener implements ContactSelectInterface{


    @Override
    public void onResult(List<UserInfoSelected> userLists) {

    }

    @Override
    public void onSingleResult(UserInfoSelected user) {

    }
}
