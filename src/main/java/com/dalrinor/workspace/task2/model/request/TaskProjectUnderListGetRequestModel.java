/*
 * Asks the project under path for projects, carrying keywords, type, a PageInfo for paging and a
 * list of under_uid values.
 */
package com.dalrinor.workspace.task2.model.request;

import com.dalrinor.common.bean.PageInfo;
import com.dalrinor.core.model.http.entity.BasicRequest;
import com.dalrinor.workspace.task.util.TaskHelper;

import java.util.List;

public class TaskProjectUnderListGetRequestModel extends BasicRequest {
    private Integer keywords;
    private PageInfo page_info;
    private Integer type;
    /**
     * Kept by reference as passed to setUnder_uid; a null list stays null.
     */
    private List<Long> under_uid;

    @Override
    public String getHttpRequestPath() {
        return TaskHelper.getTaskModuleName()+"/project/under";
    }

    /**
     * Unlike TaskProjectListGetRequestModel, every getter here returns the wrapper or reference as
     * stored, so none throws on an unset field.
     */
    public Integer getKeywords() {
        return keywords;
    }

    public PageInfo getPage_info() {
        return page_info;
    }

    public Integer getType() {
        return type;
    }

    public List<Long> getUnder_uid() {
        return under_uid;
    }

    public void setKeywords(Integer keywords) {
        this.keywords = keywords;
    }

    public void setPage_info(PageInfo page_info) {
        this.page_info = page_info;
    }

    public void setType(Integer type) {
        this.type = type;
    }

    public void setUnder_uid(List<Long> under_uid) {
        this.under_uid = under_uid;
    }
}
