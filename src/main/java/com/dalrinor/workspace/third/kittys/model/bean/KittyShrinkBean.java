package com.dalrinor.workspace.third.kittys.model.bean;

import java.util.List;

/**
 * One city or industry of the filter menus, with its sub-items.
 */
public class KittyShrinkBean {

    private String id;
    private String name;
    private List<KittyShrinkBean> childs;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public List<KittyShrinkBean> getChilds() {
        return childs;
    }
}
