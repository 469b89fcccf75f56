package com.dalrinor.hr.model.database.entity;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.dalrinor.core.utils.JSONUtils;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

import me.yokeyword.indexablerv.IndexableEntity;

/**
 * 花名册成员缓存
 */
public class DBRosterEntity implements Serializable, IndexableEntity {

    private Long id;
    private Long uid;
    private Long company_id;
    private Long operation_uid;
    private Long update_time;
    private Long insert_time;
    private Long delete_time;
    private Integer is_delete;
    private Integer invite_nums;
    private Integer form_id;
    private String username;
    private String mobile;
    private String email;
    private Integer sex;
    private Long birthday;
    private Long hire_date;
    private Integer hire_type;
    private Integer card_type;
    private String card_no;
    private String header_letters;
    private String pinyin;
    private String first_letter;
    private String formJson;
    private Map<String, Object> custom_fields;

    public DBRosterEntity() {
    }

    /**
     * 外部成员：未关联系统用户
     */
    public boolean isOuter() {
        return uid == null || uid == 0;
    }

    /**
     * 已离职
     */
    public boolean isLeaved() {
        return is_delete != null && is_delete == 1;
    }

    public Map<String, Object> getCustom_fields() {
        if (custom_fields == null) {
            custom_fields = JSONUtils.fromJson(formJson, new TypeToken<Map<String, Object>>(){}.getType());
        }
        return custom_fields;
    }

    public void setCustom_fields(Map<String, Object> custom_fields) {
        this.custom_fields = custom_fields;
    }

    public void setToDB() {
        if (custom_fields != null) {
            setFormJson(new Gson().toJson(custom_fields));
        }
    }

    public HashMap<String, Object> toFieldMap() {
        HashMap<String, Object> map = new HashMap<>();
        map.put("uid", uid);
        map.put("is_delete", is_delete);
        map.put("invite_nums", invite_nums);
        map.put("form_id", form_id);
        map.put("username", username);
        map.put("mobile", mobile);
        map.put("email", email);
        map.put("sex", sex);
        map.put("birthday", birthday);
        map.put("hire_date", hire_date);
        map.put("hire_type", hire_type);
        map.put("card_type", card_type);
        map.put("card_no", card_no);
        if (getCustom_fields() != null) map.putAll(custom_fields);
        return map;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Long getUid() {
        return uid;
    }

    public void setUid(Long uid) {
        this.uid = uid;
    }

    public Long getCompany_id() {
        return company_id;
    }

    public void setCompany_id(Long company_id) {
        this.company_id = company_id;
    }

    public Long getOperation_uid() {
        return operation_uid;
    }

    public void setOperation_uid(Long operation_uid) {
        this.operation_uid = operation_uid;
    }

    public Long getUpdate_time() {
        return update_time;
    }

    public void setUpdate_time(Long update_time) {
        this.update_time = update_time;
    }

    public Long getInsert_time() {
        return insert_time;
    }

    public void setInsert_time(Long insert_time) {
        this.insert_time = insert_time;
    }

    public Long getDelete_time() {
        return delete_time;
    }

    public void setDelete_time(Long delete_time) {
        this.delete_time = delete_time;
    }

    public Integer getIs_delete() {
        return is_delete;
    }

    public void setIs_delete(Integer is_delete) {
        this.is_delete = is_delete;
    }

    public Integer getInvite_nums() {
        return invite_nums;
    }

    public void setInvite_nums(Integer invite_nums) {
        this.invite_nums = invite_nums;
    }

    public Integer getForm_id() {
        return form_id;
    }

    public void setForm_id(Integer form_id) {
        this.form_id = form_id;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public Integer getSex() {
        return sex;
    }

    public void setSex(Integer sex) {
        this.sex = sex;
    }

    public Long getBirthday() {
        return birthday;
    }

    public void setBirthday(Long birthday) {
        this.birthday = birthday;
    }

    public Long getHire_date() {
        return hire_date;
    }

    public void setHire_date(Long hire_date) {
        this.hire_date = hire_date;
    }

    public Integer getHire_type() {
        return hire_type;
    }

    public void setHire_type(Integer hire_type) {
        this.hire_type = hire_type;
    }

    public Integer getCard_type() {
        return card_type;
    }

    public void setCard_type(Integer card_type) {
        this.card_type = card_type;
    }

    public String getCard_no() {
        return card_no;
    }

    public void setCard_no(String card_no) {
        this.card_no = card_no;
    }

    public String getHeader_letters() {
        return header_letters;
    }

    public void setHeader_letters(String header_letters) {
        this.header_letters = header_letters;
    }

    public String getPinyin() {
        return pinyin;
    }

    public void setPinyin(String pinyin) {
        this.pinyin = pinyin;
    }

    public String getFirst_letter() {
        return first_letter;
    }

    public void setFirst_letter(String first_letter) {
        this.first_letter = first_letter;
    }

    @Override
    public String getFieldIndexBy() {
        return username;
    }

    public String getFormJson() {
        return formJson;
    }

    public void setFormJson(String formJson) {
        this.formJson = formJson;
    }

}
