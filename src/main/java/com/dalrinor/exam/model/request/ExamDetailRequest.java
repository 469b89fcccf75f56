package com.dalrinor.exam.model.request;

import com.dalrinor.core.model.http.InvalidParameter;
import com.dalrinor.core.model.http.entity.BasicRequest;
import com.dalrinor.exam.util.ExamUrls;

/**
 * 考试详情
 */
public class ExamDetailRequest extends BasicRequest {
    @InvalidParameter
    public long id;

    @Override
    public String getHttpRequestPath() {
        return ExamUrls.getExamUrl() + "/" + id;
    }
}
