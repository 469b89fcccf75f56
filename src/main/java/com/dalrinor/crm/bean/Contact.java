package com.dalrinor.crm.bean;

import com.dalrinor.core.utils.jsonutil.JsonUtils;
import com.dalrinor.crm.db.bean.DBCRMContact;
import java.util.ArrayList;
import java.util.List;
import java.io.Serializable;

/**
 * 联系人 as the server sends it; phone numbers, mails and the like are lists.
 */
public class Contact implements Serializable {
    private long id;
    private long customer_id;
    private String name;
    private List<String> mobile = new ArrayList<>();
    private List<String> telephone = new ArrayList<>();
    private List<String> email = new ArrayList<>();
    private List<String> qq = new ArrayList<>();
    private List<String> weixin = new ArrayList<>();
    private List<String> hobby = new ArrayList<>();
    private String post;
    private String department;
    private String birthday;
    private int sex;
    private int is_decision;
    private String remark;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public long getCustomer_id() {
        return customer_id;
    }

    public void setCustomer_id(long customer_id) {
        this.customer_id = customer_id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public List<String> getMobile() {
        return mobile;
    }

    public void setMobile(List<String> mobile) {
        this.mobile = mobile;
    }

    public List<String> getTelephone() {
        return telephone;
    }

    public void setTelephone(List<String> telephone) {
        this.telephone = telephone;
    }

    public List<String> getEmail() {
        return email;
    }

    public void setEmail(List<String> email) {
        this.email = email;
    }

    public List<String> getQq() {
        return qq;
    }

    public void setQq(List<String> qq) {
        this.qq = qq;
    }

    public List<String> getWeixin() {
        return weixin;
    }

    public void setWeixin(List<String> weixin) {
        this.weixin = weixin;
    }

    public List<String> getHobby() {
        return hobby;
    }

    public void setHobby(List<String> hobby) {
        this.hobby = hobby;
    }

    public String getPost() {
        return post;
    }

    public void setPost(String post) {
        this.post = post;
    }

    public String getDepartment() {
        return department;
    }

    public void setDepartment(String department) {
        this.department = department;
    }

    public String getBirthday() {
        return birthday;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public int getSex() {
        return sex;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public int getIs_decision() {
        return is_decision;
    }

    public void setIs_decision(int is_decision) {
        this.is_decision = is_decision;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    /** The row to store: list fields are kept as JSON arrays. */
    public DBCRMContact toDBData() {
        DBCRMContact contact = new DBCRMContact();
        contact.setId(id);
        contact.setCustomer_id(customer_id);
        contact.setName(name);
        contact.setMobile(JsonUtils.serialize(mobile));
        contact.setTelephone(JsonUtils.serialize(telephone));
        contact.setEmail(JsonUtils.serialize(email));
        contact.setQq(JsonUtils.serialize(qq));
        contact.setWeixin(JsonUtils.serialize(weixin));
        contact.setHobby(JsonUtils.serialize(hobby));
        contact.setPost(post);
        contact.setDeparment(department);
        contact.setBirthday(birthday);
        contact.setSex(sex);
        contact.setIs_decision(is_decision);
        contact.setRemark(remark);
        return contact;
    }

}
