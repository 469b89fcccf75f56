/*
 * Edits a value for one relation through the /remark path, using a type code and a string value.
 */
package com.dalrinor.workspace.card.model.http.request;

import com.dalrinor.core.model.http.entity.BasicRequest;
import com.dalrinor.workspace.common.user.CurrentUser;

public class CardUserRemarkTelEditRequestModel extends BasicRequest {

    private long relation_id;
    /**
     * type is passed on as set, and this class does not restrict its range.
     */
    private int type;
    /**
     * value is null until setValue is called.
     */
    private String value;

    @Override
    public String getHttpRequestPath() {
        // The path is fixed, so the relation and the type travel only as fields, not in the path.
        return CurrentUser.getBaseUrl() + "/remark";
    }

    public long getRelation_id() {
        return relation_id;
    }

    public int getType() {
        return type;
    }

    public String getValue() {
        return value;
    }

    public void setRelation_id(long relation_id) {
        this.relation_id = relation_id;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
