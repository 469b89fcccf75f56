package com.dalrinor.hr.model.request;

import com.dalrinor.core.model.http.entity.BasicRequest;
import java.util.Map;

/**
 * The candidate's fields, as both the new-candidate and the edit-candidate request send them.
 */
public abstract class CandidateFieldsRequest extends BasicRequest {
    private String name;
    private String mobile;
    private String email;
    private Integer sex;
    private Long birthday;
    private Integer expected_salary;
    private Long position_id;
    private String resume_attachment;
    private Map<String, Object> custom_fields;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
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

    public Integer getExpected_salary() {
        return expected_salary;
    }

    public void setExpected_salary(Integer expected_salary) {
        this.expected_salary = expected_salary;
    }

    public Long getPosition_id() {
        return position_id;
    }

    public void setPosition_id(Long position_id) {
        this.position_id = position_id;
    }

    public String getResume_attachment() {
        return resume_attachment;
    }

    public void setResume_attachment(String resume_attachment) {
        this.resume_attachment = resume_attachment;
    }

    public Map<String, Object> getCustom_fields() {
        return custom_fields;
    }

    public void setCustom_fields(Map<String, Object> custom_fields) {
        this.custom_fields = custom_fields;
    }
}
