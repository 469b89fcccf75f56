/*
 * Listener told which uids changed; its constant's string equals the method name.
 */
package com.dalrinor.user.model.interfaces;

import java.util.HashSet;

public interface IUserDataListener {
    public static final String USERS_INFO_CHANGE = "usersInfoDidChange";

    void usersInfoDidChange(HashSet<Long> uids);
}
