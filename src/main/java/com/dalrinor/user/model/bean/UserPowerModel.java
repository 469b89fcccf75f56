/*
 * Mutable name and value pair with public fields and no behaviour.
 */
package com.dalrinor.user.model.bean;

public class UserPowerModel {

    public String name;
    public String value;

}
