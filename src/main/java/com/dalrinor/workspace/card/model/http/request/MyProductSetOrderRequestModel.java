/*
 * Wraps a list of MyProduct beans for the "/myproduct/setorder" path. The list is held by
 * reference and stays null until setProduct_orders is called. The path is built from CurrentUser's
 * base URL whenever getHttpRequestPath runs.
 */
package com.dalrinor.workspace.card.model.http.request;

import com.dalrinor.core.model.http.entity.BasicRequest;
import com.dalrinor.workspace.common.user.CurrentUser;
import com.dalrinor.workspace.card.model.bean.MyProduct;

import java.util.List;

/**
 * Description: 更新myProduct的排序
 */

public class MyProductSetOrderRequestModel extends BasicRequest {

    private List<MyProduct> product_orders;

    @Override
    public String getHttpRequestPath() {
        return CurrentUser.getBaseUrl() + "/myproduct/setorder";
    }

    public List<MyProduct> getProduct_orders() {
        return product_orders;
    }

    public void setProduct_orders(List<MyProduct> product_orders) {
        this.product_orders = product_orders;
    }
}
