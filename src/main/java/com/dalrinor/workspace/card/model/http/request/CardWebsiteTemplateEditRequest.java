/*
 * Edits one website template, giving its type, an untyped template and the template id in the
 * path.
 */
package com.dalrinor.workspace.card.model.http.request;

import com.dalrinor.core.model.http.entity.BasicRequest;
import com.dalrinor.workspace.common.user.CurrentUser;

/**
 * 修改自定义网站
 * */
public class CardWebsiteTemplateEditRequest extends BasicRequest{
    public int type;
    public Object template;
    public Long id;

    @Override
    public String getHttpRequestPath() {
        // If id is null, string concatenation makes the path end in /website/template/null.
        return CurrentUser.getBaseUrl()+"/website/template/"+id;
    }
}
