/*
 * Describes a downward incremental fetch against /Secretary/MessageIncrement, the same path the
 * other secretary increment requests use, with an added is_read value. The static factory passes
 * module type, insert_time and read flag to the private constructor. That constructor fixes
 * identity_type at 1, limit at 20 and notify_type at 0. Setters can change any value afterwards,
 * and toString prints every field.
 */
package com.dalrinor.im2.model.http.request;

import com.dalrinor.core.model.http.entity.BasicRequest;
import com.dalrinor.im2.utils.UserHelper;

public class SecretaryDownIncrementRequest extends BasicRequest {

    private long identity; //会话的insert_time
    private int identity_type;//0-向上增量消息   1-向下增量消息
    private long module_type;
    private int notify_type;
    private int is_read; //0-未读 1-已读
    private int limit;

    /**
     * The parameter order is module_type, identity, is_read, and the factory passes them in that
     * order. Both leading values are long, so a swapped pair would compile without error.
     */
    private SecretaryDownIncrementRequest(long module_type, long identity, int is_read) {

        this.module_type = module_type;
        this.identity = identity;
        this.identity_type = 1;
        // is_read is stored as given, with no check that it is 0 or 1.
        this.is_read = is_read;
        this.limit = 20;
        this.notify_type = 0;
    }

    public static SecretaryDownIncrementRequest setDownIncrementRequest(long module_type,long insert_time,int is_read) {
        return new SecretaryDownIncrementRequest(module_type,insert_time,is_read);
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

    public int getIs_read() {
        return is_read;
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

    public void setIs_read(int is_read) {
        this.is_read = is_read;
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

    @Override
    public String toString() {
        // Example: module 3, identity 1000 and is_read 0 print
        // SecretaryDownIncrementRequest{identity=1000, identity_type=1, module_type=3,
        // notify_type=0, is_read=0, limit=20}.
        return "SecretaryDownIncrementRequest{" +
                "identity=" + identity +
                ", identity_type=" + identity_type +
                ", module_type=" + module_type +
                ", notify_type=" + notify_type +
                ", is_read=" + is_read +
                ", limit=" + limit +
                '}';
    }
}
