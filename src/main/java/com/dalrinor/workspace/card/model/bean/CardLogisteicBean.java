/*
 * Serializable entry made of a content string and an insert_time long, each with a plain getter
 * and setter; insert_time reads 0 when never set.
 */
package com.dalrinor.workspace.card.model.bean;

import java.io.Serializable;

public class CardLogisteicBean implements Serializable {

    private String content;

    private long insert_time;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public long getInsert_time() {
        return insert_time;
    }

    public void setInsert_time(long insert_time) {
        this.insert_time = insert_time;
    }
}
