/*
 * Changes an interview's time; id selects the interview in the path module/interview/id/time, for
 * example 7/interview/42/time.
 */
package com.dalrinor.hr.model.request;

import com.dalrinor.core.model.http.entity.BasicRequest;
import com.dalrinor.hr.utils.HRUserHelper;

/**
 * 修改面试时间
 */
public class InterviewTimeEditRequest extends BasicRequest {
    private long id;
    /**
     * Primitive long, 0 until setInterview_time is called.
     */
    private long interview_time;
    /**
     * Boxed so it can stay null when no SMS choice is made.
     */
    private Integer send_sms;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public long getInterview_time() {
        return interview_time;
    }

    public void setInterview_time(long interview_time) {
        this.interview_time = interview_time;
    }

    public Integer getSend_sms() {
        return send_sms;
    }

    public void setSend_sms(Integer send_sms) {
        this.send_sms = send_sms;
    }

    @Override
    public String getHttpRequestPath() {
        return HRUserHelper.getHrModuleId() + "/interview/" + id + "/time";


    }
}
