/*
 * Carries one group id to /Stick/TopThree. Unlike most sibling stick requests it has no static
 * factory, so callers use the public constructor.
 */
package com.dalrinor.im2.model.http.request;

import com.dalrinor.core.model.http.entity.BasicRequest;
import com.dalrinor.im2.utils.UserHelper;

public class TopThreeRequest extends BasicRequest {

    private String group_id;

    public TopThreeRequest(String group_id) {
        this.group_id = group_id;
    }

    @Override
    public String getHttpRequestPath() {
        StringBuilder sb = urlBuilder.append(UserHelper.getHttpApi2());
        return sb.append("/Stick/TopThree").toString();
    }
}
