/*
 * Serializable value with public fields for a user's id, icon and display name, all set by its
 * constructor.
 */
package com.dalrinor.user.model.bean;

import java.io.Serializable;

public class SimpleUser implements Serializable {
    public String icon;
    public String userName;
    public Long uid;

    public SimpleUser(Long uid, String icon, String userName) {
        this.uid = uid;
        this.icon = icon;
        this.userName = userName;
    }
}
