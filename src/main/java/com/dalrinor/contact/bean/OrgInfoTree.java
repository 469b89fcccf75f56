package com.dalrinor.contact.bean;

import java.util.List;

/**
 * 缓存的部门树
 */
public class OrgInfoTree {

    private List<ContactItem> list;

    public List<ContactItem> getList() {
        return list;
    }

    public void setList(List<ContactItem> list) {
        this.list = list;
    }
}
