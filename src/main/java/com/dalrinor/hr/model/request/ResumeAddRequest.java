/*
 * Holds a manually entered resume in public fields and targets module/resume, with no id in the
 * path.
 */
package com.dalrinor.hr.model.request;

import com.dalrinor.core.model.http.entity.BasicRequest;
import com.dalrinor.hr.utils.HRUserHelper;

import java.util.Map;

/**
 * 添加人才（手工）
 */
public class ResumeAddRequest extends BasicRequest {
    public String name;
    /**
     * birthday and sex are primitives, so unset values read as 0.
     */
    public long birthday;
    public int sex;
    public String resume_attachment;
    public String mobile;
    public String email;
    public String position_name;
    public String expected_salary;
    public Map<String, Object> custom_fields;

    @Override
    public String getHttpRequestPath() {
        return HRUserHelper.getHrModuleId() + "/resume";
    }
}
