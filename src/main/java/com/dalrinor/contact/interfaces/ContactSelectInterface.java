/*
 * Callback for a contact picker: onResult receives the list of selected users, and onSingleResult
 * receives one selected user.
 */
package com.dalrinor.contact.interfaces;

import com.dalrinor.contact.bean.UserInfoSelected;

import java.util.List;

public interface ContactSelectInterface {
    void onResult(List<UserInfoSelected> userLists);
    void onSingleResult(UserInfoSelected user);
}
