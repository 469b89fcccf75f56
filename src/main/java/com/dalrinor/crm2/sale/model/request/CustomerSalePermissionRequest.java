/*
 * Request for the permissions attached to one customer, which is identified by customer_id as the
 * last path segment.
 */
package com.dalrinor.crm2.sale.model.request;

import com.dalrinor.core.model.http.entity.BasicRequest;
import com.dalrinor.crm2.sale.utils.SaleUrls;

public class CustomerSalePermissionRequest extends BasicRequest{

	public long customer_id;

	@Override
	public String getHttpRequestPath() {
		return SaleUrls.getSaleCrmHost() + "/customer/permission/"+customer_id;
	}
}
