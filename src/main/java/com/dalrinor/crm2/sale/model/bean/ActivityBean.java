/*
 * Plain data holder with public fields describing one activity record for a customer: creator,
 * content, flags and counters, insertion time, coordinates, address text and JSON, and attachment
 * strings; toString prints every field.
 */
package com.dalrinor.crm2.sale.model.bean;

public class ActivityBean {
    public long id;
    public long customer_id;
    public long create_uid;
    public String content;
    /**
     * int flags here, where ActiveDataBean uses a nullable Integer for is_importance, so an unset
     * value reads as 0 rather than null.
     */
    public int is_importance;
    public int is_delete;
    public int comment_count;
    public int praise_count;
    public long insert_time;
    /**
     * Primitive doubles, so an absent coordinate reads as 0.0 rather than null.
     */
    public double longitude;
    public double latitude;
    public String address;
    public String address_json;
    public String images;
    public String voices;
    public String files;
    public int is_praise;

    @Override
    public String toString() {
        return "ActivityBean{" +
                "id=" + id +
                ", customer_id=" + customer_id +
                ", create_uid=" + create_uid +
                ", content='" + content + '\'' +
                ", is_importance=" + is_importance +
                ", is_delete=" + is_delete +
                ", comment_count=" + comment_count +
                ", praise_count=" + praise_count +
                ", insert_time=" + insert_time +
                ", longitude=" + longitude +
                ", latitude=" + latitude +
                ", address='" + address + '\'' +
                ", address_json='" + address_json + '\'' +
                ", images='" + images + '\'' +
                ", voices='" + voices + '\'' +
                ", files='" + files + '\'' +
                ", is_praise=" + is_praise +
                '}';
    }
}
