/*
 * Describes a downward incremental fetch against /Secretary/MessageIncrement for one module type.
 * The static factory logs the starting insert_time as a warning. The private constructor then
 * fixes identity_type at 1, limit at 20 and notify_type at 0. Getters and setters let callers read
 * or change any value after creation.
 */
package com.dalrinor.im2.model.http.request;

import app.log.LogUtil2;

import com.dalrinor.core.model.http.entity.BasicRequest;
import com.dalrinor.im2.utils.UserHelper;

public class SecretaryAllIncrementRequest extends BasicRequest {

    private long identity; //会话的insert_time
    private int identity_type;//0-向上增量消息   1-向下增量消息
    private long module_type;
    private int notify_type;
    private int limit;

    /**
     * The arguments are module type first, then time, the same order in which the factory passes
     * them.
     */
    private SecretaryAllIncrementRequest(long moudle_type, long time) {
        this.module_type = moudle_type;
        this.identity = time;
        this.identity_type = 1;
        this.limit = 20;
        this.notify_type = 0;
    }

    public static SecretaryAllIncrementRequest setDownAllIncrementRequest(long module_type, long insert_time) {
        // Logs the starting identity before building; nothing in the request depends on this call.
        LogUtil2.logWarning("下增  identity ->> " + insert_time);
        return new SecretaryAllIncrementRequest(module_type, insert_time);
    }

    @Override
    public String getHttpRequestPath() {
        // The path is the API base from UserHelper.getHttpApi2() followed by the fixed path
        // suffix.
        StringBuilder sb = urlBuilder.append(UserHelper.getHttpApi2());
        return sb.append("/Secretary/MessageIncrement").toString();
    }

    public long getIdentity() {
        return identity;
    }

    public int getIdentity_type() {
        return identity_type;
    }

    public int getLimit() {
        return limit;
    }

    public long getModule_type() {
        return module_type;
    }

    public int getNotify_type() {
        return notify_type;
    }

    public void setIdentity(long identity) {
        this.identity = identity;
    }

    public void setIdentity_type(int identity_type) {
        this.identity_type = identity_type;
    }

    public void setLimit(int limit) {
        this.limit = limit;
    }

    public void setModule_type(long module_type) {
        this.module_type = module_type;
    }

    public void setNotify_type(int notify_type) {
        this.notify_type = notify_type;
    }
}
