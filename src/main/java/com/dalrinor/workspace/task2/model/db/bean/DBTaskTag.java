package com.dalrinor.workspace.task2.model.db.bean;

import java.io.Serializable;

/**
 * Entity mapped to table "DBTASK_TAG".
 */
public class DBTaskTag implements Serializable {

    private Long id;
    private String name;
    private String color;
    private Long color_id;

    // KEEP FIELDS - put your custom fields here
    private boolean check;
    // KEEP FIELDS END

    public DBTaskTag() {
    }

    public DBTaskTag(Long id) {
        this.id = id;
    }

    public DBTaskTag(Long id, String name, String color, Long color_id) {
        this.id = id;
        this.name = name;
        this.color = color;
        this.color_id = color_id;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getColor() {
        return color;
    }

    public void setColor(String color) {
        this.color = color;
    }

    public Long getColor_id() {
        return color_id;
    }

    public void setColor_id(Long color_id) {
        this.color_id = color_id;
    }

    // KEEP METHODS - put your custom methods here
    public boolean getCheck() {
        return check;
    }

    public void setCheck(boolean check) {
        this.check = check;
    }
    // KEEP METHODS END

}
