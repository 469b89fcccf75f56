/*
 * Carries a pack id and a list of expressions to the emoji path. Both fields are public and filled
 * in by the caller, and data starts as an empty list rather than null.
 */
package com.dalrinor.im2.model.http.request;

import com.dalrinor.core.model.http.entity.BasicRequest;
import com.dalrinor.im2.model.database.chat.entity.DBExpression;
import com.dalrinor.im2.utils.UserHelper;

import java.util.ArrayList;
import java.util.List;

public class ChatExpressionAddRequest extends BasicRequest{

    public Long pack_id;
    public List<DBExpression> data = new ArrayList<>();

    @Override
    public String getHttpRequestPath() {
        return urlBuilder.append(UserHelper.getHttpApi2())
                .append("/emoji")
                .toString();
    }
}
