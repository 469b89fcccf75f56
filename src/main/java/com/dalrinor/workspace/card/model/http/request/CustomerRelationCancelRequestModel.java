/*
 * Cancels a customer relation identified by relation_id, using the /relation path.
 */
package com.dalrinor.workspace.card.model.http.request;

import com.dalrinor.core.model.http.entity.BasicRequest;
import com.dalrinor.workspace.common.user.CurrentUser;

public class CustomerRelationCancelRequestModel extends BasicRequest{

    private long relation_id;

    @Override
    public String getHttpRequestPath() {
        // CustomerRelationRequestModel uses this same path, so the path alone does not separate
        // the two requests.
        return CurrentUser.getBaseUrl() + "/relation";
    }

    public long getRelation_id() {
        return relation_id;
    }

    public void setRelation_id(long relation_id) {
        this.relation_id = relation_id;
    }
}
