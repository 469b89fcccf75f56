/*
 * Links a relation to a customer, carrying relation_id and customer_id to the /relation path.
 */
package com.dalrinor.workspace.card.model.http.request;

import com.dalrinor.core.model.http.entity.BasicRequest;
import com.dalrinor.workspace.common.user.CurrentUser;

public class CustomerRelationRequestModel extends BasicRequest {

    private long relation_id;
    /**
     * Both ids are primitive longs and default to 0 when they are not set.
     */
    private long customer_id;

    public long getCustomer_id() {
        return customer_id;
    }

    @Override
    public String getHttpRequestPath() {
        return CurrentUser.getBaseUrl() + "/relation";
    }

    public long getRelation_id() {
        return relation_id;
    }

    public void setCustomer_id(long customer_id) {
        this.customer_id = customer_id;
    }

    public void setRelation_id(long relation_id) {
        this.relation_id = relation_id;
    }
}
