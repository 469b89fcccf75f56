package com.dalrinor.workspace.clouddisk.model.response;

import java.io.Serializable;

public class ObjectModel implements Serializable {

    private Long id;
    private String name;
    private String object_md5;
    private Long object_size;
    private Integer object_type;
    private int otype;
    private long action_time;
    private int category;
    private String parent_path;
    private boolean check;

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

    public String getObject_md5() {
        return object_md5;
    }

    public void setObject_md5(String object_md5) {
        this.object_md5 = object_md5;
    }

    public Long getObject_size() {
        return object_size;
    }

    public void setObject_size(Long object_size) {
        this.object_size = object_size;
    }

    public Integer getObject_type() {
        return object_type;
    }

    public void setObject_type(Integer object_type) {
        this.object_type = object_type;
    }

    public int getOtype() {
        return otype;
    }

    public void setOtype(int otype) {
        this.otype = otype;
    }

    public long getAction_time() {
        return action_time;
    }

    public void setAction_time(long action_time) {
        this.action_time = action_time;
    }

    public int getCategory() {
        return category;
    }

    public void setCategory(int category) {
        this.category = category;
    }

    public String getParent_path() {
        return parent_path;
    }

    public boolean getCheck() {
        return check;
    }

    public void setCheck(boolean check) {
        this.check = check;
    }
}
