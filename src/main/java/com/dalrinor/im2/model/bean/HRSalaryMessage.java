/*
 * Holds salary record ids, a trigger user id, content_url and a JSON extra string whose parsed
 * form is cached on first read.
 */
package com.dalrinor.im2.model.bean;

import com.dalrinor.core.utils.JSONUtils;

/**
 * 薪酬助手消息实体类
 */
public class HRSalaryMessage {

    public long id; //消息id
    public long salaryId;          //薪资记录id
    public long salaryDetailId;       //详情Id
    public String triggerUserId;
    public String content_url;

    private String extra;

    private SalaryExtra extraObject;

    public HRSalaryMessage() {
    }

    public SalaryExtra getExtraObject() {
        // Parses extra only while no object is cached, so later changes to extra are not seen.
        // setExtraObject replaces the cache and leaves extra as it was.
        if (extraObject == null) {
            extraObject = JSONUtils.fromJson(extra, SalaryExtra.class);
        }
        return extraObject;
    }

    public void setExtraObject(SalaryExtra extraObject) {
        this.extraObject = extraObject;
    }

    public class SalaryExtra {
        public String content_url;
    }

    @Override
    public String toString() {
        return "HRSalaryMessage{" +
                "salaryId=" + salaryId +
                ", salaryDetailId='" + salaryDetailId + '\'' +
                '}';
    }
}
