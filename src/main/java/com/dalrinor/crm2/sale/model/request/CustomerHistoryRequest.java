/*
 * Sends a key and an integer type to /customer/history.
 */
package com.dalrinor.crm2.sale.model.request;

import com.dalrinor.core.model.http.entity.BasicRequest;
import com.dalrinor.crm2.sale.utils.SaleUrls;

public class CustomerHistoryRequest extends BasicRequest{

    /**
     * Initialised rather than left null; toString prints it inside quotes.
     */
    public String key = "";

    public int type;

    @Override
    public String getHttpRequestPath() {
        return SaleUrls.getSaleCrmHost() + "/customer/history";
    }

    @Override
    public String toString() {
        return "CustomerHistoryRequest{" +
                "key='" + key + '\'' +
                ", type=" + type +
                '}';
    }
}
