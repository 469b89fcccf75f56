/*
 * Wraps one operation message id in a list for the operation set-read path.
 */
package com.dalrinor.im2.model.http.request;

import com.dalrinor.core.model.http.entity.BasicRequest;
import com.dalrinor.im2.utils.UserHelper;

import java.util.ArrayList;
import java.util.List;

//设置单条消息已读
public class OperationMessageSingleReadRequest extends BasicRequest {

    /**
     * The constructor adds the given id to this fresh empty list, so it always holds exactly one
     * element, which is null when the argument is null.
     */
    private List<String> operation_id = new ArrayList<>();

    public OperationMessageSingleReadRequest(String operationId) {
        this.operation_id.add(operationId);
    }

    public static OperationMessageSingleReadRequest setSingleMsgRead(String operationId){
        return new OperationMessageSingleReadRequest(operationId);
    }

    @Override
    public String getHttpRequestPath() {
        return urlBuilder.append(UserHelper.getHttpApi2())
                .append("/Operation/MessageSetRead")
                .toString();

    }
}
