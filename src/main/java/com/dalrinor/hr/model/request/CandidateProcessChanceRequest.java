/*
 * Carries a candidate id, a process status code and ChangeData for moving a candidate's process
 * step; only the id appears in the path module/candidate/id/process/change.
 */
package com.dalrinor.hr.model.request;

import com.dalrinor.core.model.http.entity.BasicRequest;
import com.dalrinor.hr.model.bean.ChangeData;
import com.dalrinor.hr.utils.HRUserHelper;

/**
 * 人才的当前处于的流程节点信息
 */
public class CandidateProcessChanceRequest extends BasicRequest {
    /**
     * Left null unless setChange_data is called.
     */
    private ChangeData change_data;
    private long id;
    /**
     * Plain int, 0 until setProcess_status is called.
     */
    private int process_status;

    public ChangeData getChange_data() {
        return change_data;
    }

    public void setChange_data(ChangeData change_data) {
        this.change_data = change_data;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public int getProcess_status() {
        return process_status;
    }

    public void setProcess_status(int process_status) {
        this.process_status = process_status;
    }

    @Override
    public String getHttpRequestPath() {
        return HRUserHelper.getHrModuleId() + "/candidate/" + id + "/process/change";
    }


}
