/*
 * Holds one offer record for a candidate: trial and regular salaries as strings, the department
 * and time of the regular post, the trial length, a receipt flag, plus open-ended custom fields
 * and the form field rules that describe them. Beyond plain accessors, its one behaviour is
 * toFormFieldModelMap, which merges the fixed fields and the custom ones into a single flat map
 * keyed by field name.
 */
package com.dalrinor.hr.model.bean;

import com.dalrinor.common.db.bean.DBFormField;

import java.io.Serializable;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CandidateOffer implements Serializable {
    private long candidate_id;
    private String trial_salary;
    private String positive_salary;
    private long positive_department_id;
    private long positive_time;
    private int trial_length;
    private long id;
    /**
     * Boxed, so it can be null; a null value is still put into the model map under is_receipt,
     * since HashMap accepts null values.
     */
    private Integer is_receipt;

    /**
     * Extra values keyed by field name; may be null, in which case toFormFieldModelMap skips them.
     */
    private Map<String, Object> custom_fields;
    private List<DBFormField> form_rule;

    public long getCandidate_id() {
        return candidate_id;
    }

    public Map<String, Object> getCustom_fields() {
        return custom_fields;
    }

    public List<DBFormField> getForm_rule() {
        return form_rule;
    }

    public long getId() {
        return id;
    }

    public Integer getIs_receipt() {
        return is_receipt;
    }

    public long getPositive_department_id() {
        return positive_department_id;
    }

    public String getPositive_salary() {
        return positive_salary;
    }

    public long getPositive_time() {
        return positive_time;
    }

    public int getTrial_length() {
        return trial_length;
    }

    public String getTrial_salary() {
        return trial_salary;
    }

    public void setCandidate_id(long candidate_id) {
        this.candidate_id = candidate_id;
    }

    public void setCustom_fields(Map<String, Object> custom_fields) {
        this.custom_fields = custom_fields;
    }

    public void setForm_rule(List<DBFormField> form_rule) {
        this.form_rule = form_rule;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setIs_receipt(Integer is_receipt) {
        this.is_receipt = is_receipt;
    }

    public void setPositive_department_id(long positive_department_id) {
        this.positive_department_id = positive_department_id;
    }

    public void setPositive_salary(String positive_salary) {
        this.positive_salary = positive_salary;
    }

    public void setPositive_time(long positive_time) {
        this.positive_time = positive_time;
    }

    public void setTrial_length(int trial_length) {
        this.trial_length = trial_length;
    }

    public void setTrial_salary(String trial_salary) {
        this.trial_salary = trial_salary;
    }

    /**
     * Builds a fresh map on each call, boxing the primitive fields (long to Long, int to Integer).
     * Custom fields go in last, so a custom key equal to a fixed one wins: with trial_salary
     * "3000" and custom_fields {trial_salary="3500"}, the map holds "3500".
     */
    public HashMap<String, Object> toFormFieldModelMap() {
        HashMap<String, Object> model = new HashMap<>();
        model.put("candidate_id", candidate_id);
        model.put("trial_salary", trial_salary);
        model.put("positive_salary", positive_salary);
        model.put("positive_department_id", positive_department_id);
        model.put("positive_time", positive_time);
        model.put("trial_length", trial_length);
        model.put("is_receipt", is_receipt);
        if (custom_fields != null) {
            model.putAll(custom_fields);
        }
        return model;
    }
}
