/*
 * Request renaming a salary record: the id forms the path HR module id + "/salary/" + id, and the
 * new name is held as a field.
 */
package com.dalrinor.hr.model.request;

import com.dalrinor.core.model.http.entity.BasicRequest;
import com.dalrinor.hr.utils.HRUserHelper;

public class SalaryRenameRequest extends BasicRequest {
    private long id;
    private String name;

    public SalaryRenameRequest(long id,String name){
        this.id=id;
        this.name=name;
    }

    public static SalaryRenameRequest renameRequest(long id,String name){
        return new SalaryRenameRequest(id,name);
    }

    @Override
    public String getHttpRequestPath() {
        return urlBuilder.append(HRUserHelper.getHrModuleId()).append("/salary/").append(id).toString();
    }

    /**
     * Reports both fields, so id 4 and name "May" print as SalaryRenameRequest{id=4, name='May'}.
     */
    @Override
    public String toString() {
        return "SalaryRenameRequest{" +
                "id=" + id +
                ", name='" + name + '\'' +
                '}';
    }
}
