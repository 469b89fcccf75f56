package com.dalrinor.common.bean;

import com.dalrinor.common.db.bean.DBIndustry;

import java.io.Serializable;

/**
 * An industry category as the server sends it; top-level ones have parent_id 0.
 */
public class Industry implements Serializable {
    private String id;
    private String name;
    private String category_id;
    private String parent_id;

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getCategoryId() {
        return category_id;
    }

    public void setCategory_id(String category_id) {
        this.category_id = category_id;
    }

    public void setParent_id(String parent_id) {
        this.parent_id = parent_id;
    }

    public DBIndustry toDBIndustry() {
        DBIndustry dbIndustry = new DBIndustry();
        dbIndustry.setId(id);
        dbIndustry.setName(name);
        dbIndustry.setCategory_id(category_id);
        dbIndustry.setParentId(parent_id);
        dbIndustry.setParent_id(parent_id);
        return dbIndustry;
    }
}
