/*
 * Adds to a customer an address held in a private FormAddressFieldModel field with getter and
 * setter. The path /customer/{customer_id}/address is appended to the inherited urlBuilder and its
 * text returned.
 */
package com.dalrinor.crm2.sale.model.request;

import com.dalrinor.core.model.http.entity.BasicRequest;
import com.dalrinor.crm2.sale.utils.SaleUrls;
import com.dalrinor.form.model.FormAddressFieldModel;

/**
 * 添加地址
 */

public class CustomerAddAddressRequest extends BasicRequest {
    /**
     * Private, so it is set only through setCustomer_id; left at 0 the path becomes
     * /customer/0/address.
     */
    private long customer_id;

    public long getCustomer_id() {
        return customer_id;
    }

    @Override
    public String getHttpRequestPath() {
        StringBuilder builder = urlBuilder.append(SaleUrls.getSaleCrmHost())
                .append("/customer/")
                .append(customer_id)
                .append("/address");
        return builder.toString();
    }

    public void setCustomer_id(long customer_id) {
        this.customer_id = customer_id;
    }

    public FormAddressFieldModel getCustomer_address() {
        return customer_address;
    }

    public void setCustomer_address(FormAddressFieldModel customer_address) {
        this.customer_address = customer_address;
    }

    private FormAddressFieldModel customer_address;

}
