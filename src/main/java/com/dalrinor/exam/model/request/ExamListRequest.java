package com.dalrinor.exam.model.request;

import com.dalrinor.core.model.http.entity.BasicRequest;
import com.dalrinor.exam.util.ExamUrls;
import com.dalrinor.exam.model.bean.requestbean.ExamListRequestBean;

/**
 * 考试列表
 */
public class ExamListRequest extends BasicRequest {
    public transient ExamListRequestBean requestBean;

    @Override
    public Object getObject() {
        return requestBean;
    }

    @Override
    public String getHttpRequestPath() {
        return ExamUrls.getExamUrl() + "/list";
    }
}
