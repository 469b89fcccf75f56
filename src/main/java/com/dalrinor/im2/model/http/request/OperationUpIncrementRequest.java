/*
 * Builds a request for the /Operation/MessageIncrement path. It carries an identity value, with
 * identity_type fixed at 0 and limit fixed at 0. The constructor is private, so the static factory
 * is the only way to create one.
 */
package com.dalrinor.im2.model.http.request;

import com.dalrinor.core.model.http.entity.BasicRequest;
import com.dalrinor.im2.utils.UserHelper;

public class OperationUpIncrementRequest extends BasicRequest {
    private long identity;
    private int identity_type;//0-向上增量消息   1-向下增量消息
    private int limit;

    private OperationUpIncrementRequest(long identity) {
        this.identity = identity;
        this.identity_type = 0;
        this.limit = 0;
    }

    /**
     * The insert_time argument becomes identity unchanged.
     */
    public static OperationUpIncrementRequest operationIncrementRequest(long insert_time) {
        return new OperationUpIncrementRequest(insert_time);
    }

    @Override
    public String getHttpRequestPath() {
        StringBuilder sb = urlBuilder.append(UserHelper.getHttpApi2());
        return sb.append("/Operation/MessageIncrement").toString();
    }
}
