/*
 * Request for one purchase whose path ends with the public purchaseId; a null id is appended as
 * the text "null".
 */
package com.dalrinor.drp.model.request;

import com.dalrinor.core.model.http.entity.BasicRequest;
import com.dalrinor.common.callback2.DrpHost;

public class DRPGetPurchaseDetailRequest extends BasicRequest{


    public String purchaseId;


    @Override
    public String getHttpRequestPath() {
        return DrpHost.getDrpHost() + "/purchase/"+purchaseId;
    }
}
