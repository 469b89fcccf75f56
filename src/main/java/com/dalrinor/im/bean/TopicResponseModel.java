/*
 * Response model that always reports code 0 and gives null for both its result and its message.
 */
package com.dalrinor.im.bean;

import com.dalrinor.common.http.response.ResponseModel;

/**
 * 信息回报
 */

public class TopicResponseModel extends ResponseModel {

    @Override
    public int getCode() {
        return 0;
    }

    @Override
    public <T> T getResult() {
        return null;
    }

    @Override
    public String getMessage() {
        return null;
    }
}
