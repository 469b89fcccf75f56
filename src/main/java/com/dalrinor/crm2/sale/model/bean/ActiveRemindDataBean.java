/*
 * Serializable holder for a task title and two nullable Long times, which toFormFieldModelMap
 * copies into a map keyed by the field names.
 */
package com.dalrinor.crm2.sale.model.bean;

import java.io.Serializable;
import java.util.HashMap;

/**
 * 跟进提醒参数
 */

public class ActiveRemindDataBean
        implements Serializable {
    public String task_title;
    public Long task_end_time;
    public Long task_remind_time;


    /**
     * Builds a fresh HashMap with exactly three entries; null fields are still put as null values,
     * so all three keys are always present.
     */
    public HashMap<String, Object> toFormFieldModelMap() {
        HashMap<String, Object> hashMap = new HashMap<>();
        hashMap.put("task_title", task_title);
        hashMap.put("task_end_time", task_end_time);
        hashMap.put("task_remind_time", task_remind_time);
        return hashMap;
    }

    @Override
    public String toString() {
        return "TaskRemindData{" +
                "task_title='" + task_title + '\'' +
                ", task_end_time=" + task_end_time +
                ", task_remind_time=" + task_remind_time +
                '}';
    }
}
