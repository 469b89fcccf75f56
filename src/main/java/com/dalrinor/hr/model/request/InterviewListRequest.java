package com.dalrinor.hr.model.request;

import com.dalrinor.hr.utils.HRUserHelper;
import java.util.List;

/**
 * 面试日程列表
 */
public class InterviewListRequest extends HRListRequest {
    private List<Condition> condition;

    public List<Condition> getCondition() {
        return condition;
    }

    public void setCondition(List<Condition> condition) {
        this.condition = condition;
    }

    @Override
    public String getHttpRequestPath() {
        return HRUserHelper.getHrModuleId() + "/interview/list";
    }
}
