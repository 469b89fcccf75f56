/*
 * Carries a set of changed values (interview time, trial and regular salaries, regular department
 * and time, trial length, an SMS flag and custom fields) through plain getters and setters with no
 * logic of their own.
 */
package com.dalrinor.hr.model.bean;

import java.io.Serializable;
import java.util.Map;

public class ChangeData implements Serializable {
    /**
     * The boxed fields start as null and stay null until set, so a reader can tell an unset value
     * from zero.
     */
    private Long interview_time;
    private String trial_salary;
    private String positive_salary;
    private Long positive_department_id;
    private Long positive_time;
    /**
     * Unlike its neighbours this is a primitive, so an unset trial length reads as 0, not null.
     */
    private long trial_length;
    private Integer send_sms;
    private Map<String, Object> custom_fields;

    /**
     * Leaves every field at its default: null for references and boxed numbers, 0 for
     * trial_length.
     */
    public ChangeData() {
    }

    public Map<String, Object> getCustom_fields() {
        return custom_fields;
    }

    public Long getInterview_time() {
        return interview_time;
    }

    public Long getPositive_department_id() {
        return positive_department_id;
    }

    public String getPositive_salary() {
        return positive_salary;
    }

    public Long getPositive_time() {
        return positive_time;
    }

    public Integer getSend_sms() {
        return send_sms;
    }

    public long getTrial_length() {
        return trial_length;
    }

    public String getTrial_salary() {
        return trial_salary;
    }

    public void setCustom_fields(Map<String, Object> custom_fields) {
        this.custom_fields = custom_fields;
    }

    public void setInterview_time(Long interview_time) {
        this.interview_time = interview_time;
    }

    public void setPositive_department_id(Long positive_department_id) {
        this.positive_department_id = positive_department_id;
    }

    public void setPositive_salary(String positive_salary) {
        this.positive_salary = positive_salary;
    }

    public void setPositive_time(Long positive_time) {
        this.positive_time = positive_time;
    }

    public void setSend_sms(Integer send_sms) {
        this.send_sms = send_sms;
    }

    public void setTrial_length(long trial_length) {
        this.trial_length = trial_length;
    }

    public void setTrial_salary(String trial_salary) {
        this.trial_salary = trial_salary;
    }
}
