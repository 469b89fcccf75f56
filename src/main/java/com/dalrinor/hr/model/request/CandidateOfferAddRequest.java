/*
 * Holds the positive_ and trial_ values, an SMS flag and custom fields for adding an offer to a
 * candidate. Only id enters the path, module/candidate/id/offer; for module 7 and id 42 it is
 * 7/candidate/42/offer.
 */
package com.dalrinor.hr.model.request;

import com.dalrinor.core.model.http.entity.BasicRequest;
import com.dalrinor.hr.utils.HRUserHelper;

import java.util.Map;

/**
 * 添加人才确认书所需参数
 */
public class CandidateOfferAddRequest extends BasicRequest {

    private long id;
    private long positive_department_id;
    private String positive_salary;
    private long positive_time;
    /**
     * Boxed so it can stay null when no choice is made, unlike the primitive fields, which default
     * to 0.
     */
    private Integer send_sms;
    private int trial_length;
    private String trial_salary;
    /**
     * Extra values keyed by field name; the setter stores the given map itself, and the getter
     * returns that same map.
     */
    private Map<String, Object> custom_fields;

    public Map<String, Object> getCustom_fields() {
        return custom_fields;
    }

    public void setCustom_fields(Map<String, Object> custom_fields) {
        this.custom_fields = custom_fields;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public long getPositive_department_id() {
        return positive_department_id;
    }

    public void setPositive_department_id(long positive_department_id) {
        this.positive_department_id = positive_department_id;
    }

    public String getPositive_salary() {
        return positive_salary;
    }

    public void setPositive_salary(String positive_salary) {
        this.positive_salary = positive_salary;
    }

    public long getPositive_time() {
        return positive_time;
    }

    public void setPositive_time(long positive_time) {
        this.positive_time = positive_time;
    }

    public Integer getSend_sms() {
        return send_sms;
    }

    public void setSend_sms(Integer send_sms) {
        this.send_sms = send_sms;
    }

    public int getTrial_length() {
        return trial_length;
    }

    public void setTrial_length(int trial_length) {
        this.trial_length = trial_length;
    }

    public String getTrial_salary() {
        return trial_salary;
    }

    public void setTrial_salary(String trial_salary) {
        this.trial_salary = trial_salary;
    }

    /**
     * The salary, time, trial and SMS values play no part in the path; they are only held by this
     * object.
     */
    @Override
    public String getHttpRequestPath() {
        return HRUserHelper.getHrModuleId() + "/candidate/" + id + "/offer";
    }
}
