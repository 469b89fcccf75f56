package com.dalrinor.common.bean;

import com.dalrinor.common.db.bean.DBArea;

import java.io.Serializable;

/**
 * A province (parentId 0) or a city under it, as the server sends it.
 */
public class Area implements Serializable {
    private int id;
    private Integer parentId;
    private String fullName;
    private String simpleName;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public Integer getParentId() {
        return parentId;
    }

    public void setParentId(Integer parentId) {
        this.parentId = parentId;
    }

    public String getFullName() {
        return fullName;
    }

    public void setFullName(String fullName) {
        this.fullName = fullName;
    }

    public String getSimpleName() {
        return simpleName;
    }

    public void setSimpleName(String simpleName) {
        this.simpleName = simpleName;
    }

    public DBArea createToDBArea() {
        DBArea dbArea = new DBArea();
        dbArea.setId((long) id);
        dbArea.setParentId(parentId);
        dbArea.setFullName(fullName);
        dbArea.setSimpleName(simpleName);
        return dbArea;
    }
}
