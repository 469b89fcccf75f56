/*
 * Plain serializable holder for an expression tab: an id, a tab title and two Integer flags, with
 * no logic beyond accessors and toString.
 */
package com.dalrinor.im2.model.database.entity;

import java.io.Serializable;

public class DBExpressionPack implements Serializable{

    private Long id;
    private String tab_title;
    private Integer is_package;
    private Integer is_default;

    public DBExpressionPack() {
    }

    public DBExpressionPack(Long id) {
        this.id = id;
    }

    /**
     * Every field is a nullable wrapper, so the no-argument and id-only constructors leave the
     * title and both flags null rather than 0.
     */
    public DBExpressionPack(Long id, String tab_title, Integer is_package, Integer is_default) {
        this.id = id;
        this.tab_title = tab_title;
        this.is_package = is_package;
        this.is_default = is_default;
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getTab_title() {
        return this.tab_title;
    }

    public void setTab_title(String tab_title) {
        this.tab_title = tab_title;
    }

    public Integer getIs_package() {
        return this.is_package;
    }

    public void setIs_package(Integer is_package) {
        this.is_package = is_package;
    }

    public Integer getIs_default() {
        return this.is_default;
    }

    public void setIs_default(Integer is_default) {
        this.is_default = is_default;
    }

    @Override
    public String toString() {
        // Prints all four fields; a null title prints as tab_title='null'.
        return "DBExpressionPack{" +
                "id=" + id +
                ", tab_title='" + tab_title + '\'' +
                ", is_package=" + is_package +
                ", is_default=" + is_default +
                '}';
    }
}
