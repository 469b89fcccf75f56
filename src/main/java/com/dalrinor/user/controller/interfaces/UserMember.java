/*
 * Holds a nested callback for the moment all user data has finished fetching.
 */
package com.dalrinor.user.controller.interfaces;

public interface UserMember {

    public interface UserFetchStatusListener {
        void userAllDataFetchComplete();
    }
}
