/*
 * Sends the id of one collected item, kept as a String, to the collect path. It is built directly
 * or through the delRequest factory, which simply calls the constructor.
 */
package com.dalrinor.im2.model.http.request;

import com.dalrinor.core.model.http.entity.BasicRequest;
import com.dalrinor.im2.utils.UserHelper;

public class MessageCollectDelRequest extends BasicRequest{

    private String id;

    public MessageCollectDelRequest(String id) {
        this.id = id;
    }

    public static MessageCollectDelRequest delRequest(String id){
        return new MessageCollectDelRequest(id);
    }

    @Override
    public String getHttpRequestPath() {
        return urlBuilder.append(UserHelper.getHttpApi2())
                .append("/Collect/Collect")
                .toString();
    }
}
