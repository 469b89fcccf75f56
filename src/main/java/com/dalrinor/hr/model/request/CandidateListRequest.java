package com.dalrinor.hr.model.request;

import com.dalrinor.hr.utils.HRUserHelper;
import java.util.List;

/**
 * 候选人列表
 */
public class CandidateListRequest extends HRListRequest {
    private int process_status;
    private List<Condition> conditions;

    public int getProcess_status() {
        return process_status;
    }

    public void setProcess_status(int process_status) {
        this.process_status = process_status;
    }

    public List<Condition> getConditions() {
        return conditions;
    }

    public void setConditions(List<Condition> conditions) {
        this.conditions = conditions;
    }

    @Override
    public String getHttpRequestPath() {
        return HRUserHelper.getHrModuleId() + "/candidate/list";
    }
}
