package com.dalrinor.exam.model.request;

import com.dalrinor.core.model.http.InvalidParameter;
import com.dalrinor.core.model.http.entity.BasicRequest;
import com.dalrinor.exam.util.ExamUrls;

/**
 * 提交作答记录
 */
public class ExamRecordRequest extends BasicRequest {
    @InvalidParameter
    public long id;
    public String user_answer;

    @Override
    public String getHttpRequestPath() {
        return ExamUrls.getExamUrl() + "/record/" + id;
    }
}
