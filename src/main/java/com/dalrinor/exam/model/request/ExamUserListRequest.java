package com.dalrinor.exam.model.request;

import com.dalrinor.core.model.http.entity.BasicRequest;
import com.dalrinor.exam.util.ExamUrls;
import com.dalrinor.exam.model.bean.requestbean.ExamListRequestBean;

/**
 * 考试用户列表
 */
public class ExamUserListRequest extends BasicRequest {
    public transient ExamListRequestBean page_info;

    @Override
    public Object getObject() {
        return page_info;
    }

    @Override
    public String getHttpRequestPath() {
        return ExamUrls.getExamUrl() + "/user/list";
    }
}
