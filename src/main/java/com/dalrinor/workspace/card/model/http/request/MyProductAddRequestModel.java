/*
 * Holds the product id lists for one call to the "/myproduct/add" path, which is rebuilt from
 * CurrentUser's base URL each time getHttpRequestPath runs. Both lists start null and are stored
 * by reference, so later changes to a list passed in are visible through this request.
 */
package com.dalrinor.workspace.card.model.http.request;

import com.dalrinor.core.model.http.entity.BasicRequest;
import com.dalrinor.workspace.common.user.CurrentUser;

import java.util.List;

/**
 * Description:添加或者重置myProduct
 */

public class MyProductAddRequestModel extends BasicRequest {

    private List<Long> product_ids;
    private List<Long> product_ids_del;

    @Override
    public String getHttpRequestPath() {
        return CurrentUser.getBaseUrl() + "/myproduct/add";
    }

    public List<Long> getProduct_ids() {
        return product_ids;
    }

    public List<Long> getProduct_ids_del() {
        return product_ids_del;
    }

    public void setProduct_ids(List<Long> product_ids) {
        this.product_ids = product_ids;
    }

    public void setProduct_ids_del(List<Long> product_ids_del) {
        this.product_ids_del = product_ids_del;
    }
}
