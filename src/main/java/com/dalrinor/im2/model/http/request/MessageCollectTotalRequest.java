/*
 * Asks the collect total path about one source id, which the totalRequest factory passes unchanged
 * to the constructor; the class holds no other field.
 */
package com.dalrinor.im2.model.http.request;

import com.dalrinor.core.model.http.entity.BasicRequest;
import com.dalrinor.im2.utils.UserHelper;

public class MessageCollectTotalRequest extends BasicRequest {

    private String source_id;

    public MessageCollectTotalRequest(String source_id) {
        this.source_id = source_id;
    }

    public static MessageCollectTotalRequest totalRequest(String sourceId){
        return new MessageCollectTotalRequest(sourceId);
    }

    @Override
    public String getHttpRequestPath() {
        return urlBuilder.append(UserHelper.getHttpApi2())
                .append("/Collect/Total")
                .toString();
    }
}
