/*
 * Request whose path is the general host from UserManager's module host plus "/share/info",
 * without urlBuilder. The relation id and module code are held as fields.
 */
package com.dalrinor.hr.model.request;

import com.dalrinor.core.model.http.entity.BasicRequest;
import com.dalrinor.user.UserManager;

public class ShareInfoGetRequest extends BasicRequest{

    private long relation_id;
    private int module;

    @Override
    public String getHttpRequestPath() {
        return UserManager.getInstance().getModuleHost().getGeneral() + "/share/info";
    }

    public ShareInfoGetRequest(){

    }

    public ShareInfoGetRequest(long relation_id,int module){
        this.relation_id=relation_id;
        this.module=module;
    }
}
