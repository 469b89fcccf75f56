/*
 * Groups a list of DBExpression entries under one tab, identified by tab_id and labelled by
 * tab_title. Only the no-argument constructor exists, so each field stays at 0 or null until its
 * setter runs.
 */
package com.dalrinor.im2.model.bean;

import com.dalrinor.im2.model.database.chat.entity.DBExpression;

import java.util.List;

public class Expression {
    private long tab_id;
    private String tab_title;
    /**
     * The getter returns the same list the setter received, so changes made through either
     * reference show in both.
     */
    private List<DBExpression> expressions;

    public List<DBExpression> getExpressions() {
        return expressions;
    }

    public long getTab_id() {
        return tab_id;
    }

    public String getTab_title() {
        return tab_title;
    }

    public void setExpressions(List<DBExpression> expressions) {
        this.expressions = expressions;
    }

    public void setTab_id(long tab_id) {
        this.tab_id = tab_id;
    }

    public void setTab_title(String tab_title) {
        this.tab_title = tab_title;
    }

    @Override
    public String toString() {
        return "Expression{" +
                "tab_id=" + tab_id +
                ", tab_title='" + tab_title + '\'' +
                ", expressions=" + expressions +
                '}';
    }

    public Expression() {
    }
}
