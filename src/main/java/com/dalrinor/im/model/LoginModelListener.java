/*
 * Single-method contract for supplying the current User.
 */
package com.dalrinor.im.model;

import com.dalrinor.common.bean.User;

public interface LoginModelListener {
    public User getUser();
}
