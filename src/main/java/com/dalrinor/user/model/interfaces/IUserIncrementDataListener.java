/*
 * Single no-argument callback; its constant's string equals the method name.
 */
package com.dalrinor.user.model.interfaces;

public interface IUserIncrementDataListener {
    public static final String USER_INCREMENT_SUCCESS = "userIncrementSuccess";
    void userIncrementSuccess ();
}
