/*
 * Holds a list of user items and flattens nested items depth-first.
 */
package com.dalrinor.user.controller.bean;

import java.util.ArrayList;
import java.util.List;

public class DeptTree {
    private List<UserItem> list = new ArrayList<>();
    public DeptTree() {}

    public List<UserItem> getList() {
        return list;
    }

    public void setList(List<UserItem> list) {
        this.list = list;
    }

    /**
     * Parents come before their children: A with children B (child C) and D yields A, B, C, D.
     * getChildren must not return null.
     */
    public List<UserItem> treeToList(List<UserItem> data) {
        final List<UserItem> items = new ArrayList<>();
        for (UserItem node : data) {
            items.add(node);
            if (node.getChildren().size() > 0) {
                items.addAll(treeToList(node.getChildren()));
            }
        }
        return items;
    }
}
