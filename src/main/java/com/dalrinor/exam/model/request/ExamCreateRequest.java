package com.dalrinor.exam.model.request;

import com.dalrinor.core.model.http.entity.BasicRequest;
import com.dalrinor.exam.model.bean.requestbean.ExamCreateBean;
import com.dalrinor.exam.util.ExamUrls;

/**
 * 创建考试
 */
public class ExamCreateRequest extends BasicRequest {
    public transient ExamCreateBean examCreateBean;

    @Override
    public Object getObject() {
        return examCreateBean;
    }

    @Override
    public String getHttpRequestPath() {
        return ExamUrls.getExamUrl();
    }
}
