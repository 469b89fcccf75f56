/*
 * Targets the operation set-read-for-type path with no fields of its own; setAllModuleReadRequest
 * only builds and returns a new instance.
 */
package com.dalrinor.im2.model.http.request;

import com.dalrinor.core.model.http.entity.BasicRequest;
import com.dalrinor.im2.utils.UserHelper;

public class OperationMessageAllReadRequest extends BasicRequest{

    /**
     *  运营消息全部已读
     */
    public static OperationMessageAllReadRequest setAllModuleReadRequest(){
        return new OperationMessageAllReadRequest();
    }

    @Override
    public String getHttpRequestPath() {
        return urlBuilder.append(UserHelper.getHttpApi2())
                .append("/Operation/MessageSetReadForType")
                .toString();
    }
}
