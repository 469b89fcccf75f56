/*
 * Changes the user assigned to an interview: id picks the interview in the path
 * module/interview/id/user, and new_uid holds the replacement user id.
 */
package com.dalrinor.hr.model.request;

import com.dalrinor.core.model.http.entity.BasicRequest;
import com.dalrinor.hr.utils.HRUserHelper;

public class InterViewUserEditRequest extends BasicRequest {
    private long id;
    /**
     * Defaults to 0 until set.
     */
    private long new_uid;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public long getNew_uid() {
        return new_uid;
    }

    public void setNew_uid(long new_uid) {
        this.new_uid = new_uid;
    }

    @Override
    public String getHttpRequestPath() {
        return HRUserHelper.getHrModuleId() + "/interview/" + id + "/user";
    }
}
