/*
 * Holds one customer record as a flat set of fields: names and avatar, location, gender, phone,
 * source and group, several linking ids, a timestamp, flags and a list of TagBean tags. Each field
 * has a plain getter and setter with no checks, so the object keeps whatever values it is given.
 * Each tag nests the shape TagBean holds (num, id, tag_name), as the key sample above the fields
 * shows.
 */
package com.dalrinor.workspace.card.model.bean;

import java.io.Serializable;
import java.util.List;

public class WCBean implements Serializable {

    /**
     * wechat_owner : 0
     * avatar : string
     * from_wechat_name : string
     * province : string
     * city : string
     * country : string
     * customer_id : 0
     * gender : 0
     * relation_id : 0
     * tags : [{"num":0,"id":0,"tag_name":"string"}]
     * card_user_id : 0
     * card_id : 0
     * is_underling : 0
     * wechat_name : string
     * remark_name : string
     * tel : string
     * source : 0
     * group_id : string
     * wechat_id : 0
     * customer_name : string
     * last_activity_time : 0
     */

    private long wechat_owner;
    private String avatar;
    private String from_wechat_name;
    /**
     * Province, city and country are three separate strings, each null until set. Nothing here
     * combines them.
     */
    private String province;
    private String city;
    private String country;
    /**
     * customer_id, relation_id, card_user_id, card_id, wechat_id and wechat_owner are all separate
     * longs. The setters take any value, so mixing up two of them is not caught.
     */
    private long customer_id;
    /**
     * gender is an int code, and this class does not map its values to text.
     */
    private int gender;
    /**
     * WCBehaviorBean carries a field with the same name, relation_id.
     */
    private long relation_id;
    private long card_user_id; //员工名片id
    private long card_id;  // 公司名片ID
    /**
     * is_underling is an int rather than a boolean, so any integer can be stored, not just 0 and
     * 1.
     */
    private int is_underling;
    private String wechat_name;
    private String remark_name;
    /**
     * Phone kept as a String, so leading zeros and symbols stay as given.
     */
    private String tel;
    private int source;
    /**
     * group_id is a String while the other ids are longs, matching the string type in the key
     * sample.
     */
    private String group_id;
    private long wechat_id; //微信id
    private String customer_name;
    /**
     * last_activity_time is a long with no unit fixed here. It reads 0 when never set.
     */
    private long last_activity_time;
    /**
     * The setter keeps the caller's list reference, so later changes to that list show up through
     * getTags.
     */
    private List<TagBean> tags;

    public String getAvatar() {
        return avatar;
    }

    public long getCard_id() {
        return card_id;
    }

    public long getCard_user_id() {
        return card_user_id;
    }

    public String getCity() {
        return city;
    }

    public String getCountry() {
        return country;
    }

    public long getCustomer_id() {
        return customer_id;
    }

    public String getCustomer_name() {
        return customer_name;
    }

    public String getFrom_wechat_name() {
        return from_wechat_name;
    }

    public int getGender() {
        return gender;
    }

    public String getGroup_id() {
        return group_id;
    }

    public int getIs_underling() {
        return is_underling;
    }

    public long getLast_activity_time() {
        return last_activity_time;
    }

    public String getProvince() {
        return province;
    }

    public long getRelation_id() {
        return relation_id;
    }

    public String getRemark_name() {
        return remark_name;
    }

    public int getSource() {
        return source;
    }

    public List<TagBean> getTags() {
        return tags;
    }

    public String getTel() {
        return tel;
    }

    public long getWechat_id() {
        return wechat_id;
    }

    public String getWechat_name() {
        return wechat_name;
    }

    public long getWechat_owner() {
        return wechat_owner;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setCard_id(long card_id) {
        this.card_id = card_id;
    }

    public void setCard_user_id(long card_user_id) {
        this.card_user_id = card_user_id;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public void setCustomer_id(long customer_id) {
        this.customer_id = customer_id;
    }

    public void setCustomer_name(String customer_name) {
        this.customer_name = customer_name;
    }

    public void setFrom_wechat_name(String from_wechat_name) {
        this.from_wechat_name = from_wechat_name;
    }

    public void setGender(int gender) {
        this.gender = gender;
    }

    public void setGroup_id(String group_id) {
        this.group_id = group_id;
    }

    public void setIs_underling(int is_underling) {
        this.is_underling = is_underling;
    }

    public void setLast_activity_time(long last_activity_time) {
        this.last_activity_time = last_activity_time;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public void setRelation_id(long relation_id) {
        this.relation_id = relation_id;
    }

    public void setRemark_name(String remark_name) {
        this.remark_name = remark_name;
    }

    public void setSource(int source) {
        this.source = source;
    }

    public void setTags(List<TagBean> tags) {
        this.tags = tags;
    }

    public void setTel(String tel) {
        this.tel = tel;
    }

    public void setWechat_id(long wechat_id) {
        this.wechat_id = wechat_id;
    }

    public void setWechat_name(String wechat_name) {
        this.wechat_name = wechat_name;
    }

    public void setWechat_owner(long wechat_owner) {
        this.wechat_owner = wechat_owner;
    }
}
