/*
 * Request for icon changes since a saved identity, optionally limited to one form class.
 */
package com.dalrinor.form.model.request;

import com.dalrinor.core.model.http.entity.BasicRequest;
import com.dalrinor.form.utils.FormHttpUtils;

public class FormIconIncrementRequest extends BasicRequest {

    public long identity; // 保存的基础版本号
    public long form_class_id; // 0为获取所有分类



    public FormIconIncrementRequest() {
    }

    public FormIconIncrementRequest(long identity, long form_class_id) {
        this.identity = identity;
        this.form_class_id = form_class_id;
    }

    /**
     * Neither identity nor form_class_id enters the path, which is the forms host plus
     * /icon/increment.
     */
    @Override
    public String getHttpRequestPath() {
        return  urlBuilder.append(FormHttpUtils.getFormApi())
                .append("/icon/increment").toString();
    }
}
