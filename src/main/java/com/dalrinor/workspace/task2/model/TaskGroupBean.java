/*
 * Plain holder pairing a group type and name with an untyped item object.
 */
package com.dalrinor.workspace.task2.model;

public class TaskGroupBean {

    public int type;
    public String name;
    public Object itemBean;
}
