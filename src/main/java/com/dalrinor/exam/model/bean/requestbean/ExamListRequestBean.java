/*
 * Request body for the exam list and exam user list calls in ExamManager, holding a page_info
 * block and a list of filter conditions. The conditions reuse the question request's
 * ConditionsBean type, so the same condition objects fit both kinds of query.
 */
package com.dalrinor.exam.model.bean.requestbean;

import com.dalrinor.crm2.sale.model.request.dto.PageInfoModel;

import java.util.List;

public class ExamListRequestBean {
    private PageInfoModel page_info;
    private List<ExamQuestionRequestBean.ConditionsBean> conditions;

    public PageInfoModel getPage_info() {
        return page_info;
    }

    public void setPage_info(PageInfoModel page_info) {
        this.page_info = page_info;
    }

    public List<ExamQuestionRequestBean.ConditionsBean> getConditions() {
        return conditions;
    }

    public void setConditions(List<ExamQuestionRequestBean.ConditionsBean> conditions) {
        this.conditions = conditions;
    }
}
