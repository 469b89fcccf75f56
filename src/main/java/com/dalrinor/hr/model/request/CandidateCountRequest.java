/*
 * Builds the path for a candidate-pool total by appending the HR module id and /candidate/total/
 * to the inherited urlBuilder.
 */
package com.dalrinor.hr.model.request;

import com.dalrinor.core.model.http.entity.BasicRequest;
import com.dalrinor.hr.utils.HRUserHelper;

/**
 * 获取人才池数量方法
 */
public class CandidateCountRequest extends BasicRequest {
    @Override
    public String getHttpRequestPath() {
        return urlBuilder.append(HRUserHelper.getHrModuleId()).append("/candidate/total/").toString();
    }
}
