package com.dalrinor.exam.model.request;

import com.dalrinor.core.model.http.entity.BasicRequest;
import com.dalrinor.exam.util.ExamUrls;

/**
 * 题库增量
 */
public class ExamIncrementRequest extends BasicRequest {
    public long identity;

    @Override
    public String getHttpRequestPath() {
        return ExamUrls.getExamUrl() + "/paper/increment";
    }
}
