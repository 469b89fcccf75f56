/*
 * Describes an upward incremental fetch (identity_type 0) against /Secretary/MessageIncrement. Two
 * static factories choose between two private constructors. One sets only the identity time and
 * leaves module_type at its default 0; the other also sets module_type. Unlike the downward
 * requests, it has no limit or notify_type fields.
 */
package com.dalrinor.im2.model.http.request;

import com.dalrinor.core.model.http.entity.BasicRequest;
import com.dalrinor.im2.utils.UserHelper;

public class SecretaryUpIncrementRequest extends BasicRequest {

    private long identity; //会话的insert_time
    private int identity_type;//0-向上增量消息   1-向下增量消息
    private long module_type;


    public static SecretaryUpIncrementRequest setUpIncrementRequest(long insert_time) {
        return new SecretaryUpIncrementRequest(insert_time);
    }

    /**
     * The arguments here are time first, then module type, the reverse of the downward request
     * factories.
     */
    public static SecretaryUpIncrementRequest setUpIncrementRequestWithModule(long time,long moudle_type) {
        return new SecretaryUpIncrementRequest(time,moudle_type);
    }

    private SecretaryUpIncrementRequest(long identity) {
        this.identity = identity;
        this.identity_type = 0;
    }

    private SecretaryUpIncrementRequest(long time,long moudle_type) {
        this.identity = time;
        this.identity_type = 0;
        this.module_type = moudle_type;
    }
    @Override
    public String getHttpRequestPath() {
        StringBuilder sb = urlBuilder.append(UserHelper.getHttpApi2());
        return sb.append("/Secretary/MessageIncrement").toString();
    }

    public long getIdentity() {
        return identity;
    }

    public int getIdentity_type() {
        return identity_type;
    }

    public long getModule_type() {
        return module_type;
    }

    public void setIdentity(long identity) {
        this.identity = identity;
    }

    public void setIdentity_type(int identity_type) {
        this.identity_type = identity_type;
    }

    public void setModule_type(long module_type) {
        this.module_type = module_type;
    }
}
