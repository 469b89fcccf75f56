package com.dalrinor.contact.bean;

import java.util.ArrayList;
import java.util.List;

/**
 * 通讯录列表项: type 1 用户, 2 部门; checked 0 未选, 1 已选, 2 不可选
 */
public class ContactItem {

    private int type;

    private String relationId;

    private String relationName;

    private int total;

    private int checked;

    private Object item;

    private List<ContactItem> children = new ArrayList<>();

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getRelationId() {
        return relationId;
    }

    public void setRelationId(String relationId) {
        this.relationId = relationId;
    }

    public String getRelationName() {
        return relationName;
    }

    public void setRelationName(String relationName) {
        this.relationName = relationName;
    }

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public int getChecked() {
        return checked;
    }

    public void setChecked(int checked) {
        this.checked = checked;
    }

    public Object getItem() {
        return item;
    }

    public void setItem(Object item) {
        this.item = item;
    }

    public List<ContactItem> getChildren() {
        return children;
    }

    public void setChildren(List<ContactItem> children) {
        this.children = children;
    }
}
