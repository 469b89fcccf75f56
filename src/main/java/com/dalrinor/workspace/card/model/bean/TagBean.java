/*
 * Holds one tag: its id, name and an int count, built either empty or from an id and name.
 */
package com.dalrinor.workspace.card.model.bean;

import java.io.Serializable;

public class TagBean implements Serializable {

    /**
     * num : 0
     * id : 0
     * tag_name : string
     */

    private int num;
    private long id;
    private String tag_name;

    /**
     * Leaves id and num at 0 and tag_name null, for filling through setters.
     */
    public TagBean() {}


    public long getId() {
        return id;
    }

    public int getNum() {
        return num;
    }

    public String getTag_name() {
        return tag_name;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setNum(int num) {
        this.num = num;
    }

    public void setTag_name(String tag_name) {
        this.tag_name = tag_name;
    }

    /**
     * Sets only id and tag_name, so num stays 0 until setNum is called.
     */
    public TagBean(long id, String tag_name) {
        this.id = id;
        this.tag_name = tag_name;
    }
}
