package com.dalrinor.exam.model.request;

import com.dalrinor.core.model.http.entity.BasicRequest;
import com.dalrinor.exam.util.ExamUrls;
import com.dalrinor.exam.model.bean.requestbean.ExamQuestionRequestBean;

/**
 * 试题列表
 */
public class ExamQuestionListRequest extends BasicRequest {
    public transient ExamQuestionRequestBean questionRequestBean;

    @Override
    public Object getObject() {
        return questionRequestBean;
    }

    @Override
    public String getHttpRequestPath() {
        return ExamUrls.getExamUrl() + "/question/list";
    }
}
