/*
 * Serializable holder for one shared article: id, title, introduce, content, type, an image list,
 * four counters, and insert and update times. Each field sits behind a getter and setter that
 * store and return the value unchanged. Unset numbers read 0, and unset strings or lists read
 * null.
 */
package com.dalrinor.workspace.card.model.bean;

import java.io.Serializable;
import java.util.List;

public class ArticleShareBean implements Serializable {

    private int browse_num;

    private String content;

    private int customer_num;

    private long id;

    /**
     * The setter keeps the caller's list reference, so later edits to that list show through
     * getImages. Java serialization of this bean needs the list implementation to be serializable.
     */
    private List<String> images;

    /**
     * Times are raw longs; this class sets no unit or range for them.
     */
    private long insert_time;

    private String introduce;

    private int relay_num;

    private String title;

    /**
     * A plain int with no range enforced here.
     */
    private int type;

    private long update_time;

    private int zan_num;

    public int getBrowse_num() {
        return browse_num;
    }

    public void setBrowse_num(int browse_num) {
        this.browse_num = browse_num;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public int getCustomer_num() {
        return customer_num;
    }

    public void setCustomer_num(int customer_num) {
        this.customer_num = customer_num;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public List<String> getImages() {
        return images;
    }

    public void setImages(List<String> images) {
        this.images = images;
    }

    public long getInsert_time() {
        return insert_time;
    }

    public void setInsert_time(long insert_time) {
        this.insert_time = insert_time;
    }

    public String getIntroduce() {
        return introduce;
    }

    public void setIntroduce(String introduce) {
        this.introduce = introduce;
    }

    public int getRelay_num() {
        return relay_num;
    }

    public void setRelay_num(int relay_num) {
        this.relay_num = relay_num;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public long getUpdate_time() {
        return update_time;
    }

    public void setUpdate_time(long update_time) {
        this.update_time = update_time;
    }

    public int getZan_num() {
        return zan_num;
    }

    public void setZan_num(int zan_num) {
        this.zan_num = zan_num;
    }
}
