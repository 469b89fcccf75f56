package com.dalrinor.hr.model.request;

import com.dalrinor.hr.utils.HRUserHelper;
import java.util.ArrayList;
import java.util.List;

/**
 * 简历库列表
 */
public class ResumeListRequest extends HRListRequest {
    private List<Condition> conditions = new ArrayList<>();

    public List<Condition> getConditions() {
        return conditions;
    }

    public void setConditions(List<Condition> conditions) {
        this.conditions = conditions;
    }

    @Override
    public String getHttpRequestPath() {
        return HRUserHelper.getHrModuleId() + "/resume/list";
    }
}
