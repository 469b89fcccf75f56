/*
 * Edits the resume whose id ends the path module/resume/id, carrying the same public fields as the
 * add request.
 */
package com.dalrinor.hr.model.request;

import com.dalrinor.core.model.http.entity.BasicRequest;
import com.dalrinor.hr.utils.HRUserHelper;

import java.util.Map;

/**
 * 编辑简历请求参数bean
 */
public class ResumeEditRequest extends BasicRequest {
    public long id;
    public String name;
    /**
     * Boxed here, unlike in the add request, so birthday and sex can be left null.
     */
    public Long birthday;
    public Integer sex;
    public String resume_attachment;
    public String mobile;
    public String email;
    public String position_name;
    public String expected_salary;//期望薪资
    public Map<String, Object> custom_fields;

    @Override
    public String getHttpRequestPath() {
        return HRUserHelper.getHrModuleId() + "/resume/" + id;
    }
}
