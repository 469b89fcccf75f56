package com.dalrinor.common.bean;

import com.dalrinor.common.db.bean.DBOptions;
import com.google.gson.Gson;

import java.io.Serializable;
import java.util.Map;

/**
 * One choice of a form field, as the server sends it; isSelect marks it chosen on screen.
 */
public class Options implements Serializable {
    private Long id;
    private Long field_id;
    private String title;
    private Map<String, Object> setting;
    private transient boolean isSelect;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setField_id(Long field_id) {
        this.field_id = field_id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public Map<String, Object> getSetting() {
        return setting;
    }

    public void setSetting(Map<String, Object> setting) {
        this.setting = setting;
    }

    public boolean isSelect() {
        return isSelect;
    }

    public void setIsSelect(boolean isSelect) {
        this.isSelect = isSelect;
    }

    public DBOptions toDBOption() {
        DBOptions dbOptions = new DBOptions();
        dbOptions.setId(id);
        dbOptions.setField_id(field_id);
        dbOptions.setTitle(title);
        dbOptions.setSetting(setting == null ? null : new Gson().toJson(setting));
        return dbOptions;
    }
}
