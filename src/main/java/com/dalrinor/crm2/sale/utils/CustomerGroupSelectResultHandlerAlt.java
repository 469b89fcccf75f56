/*
 * Receives a successfully loaded list of customer groups and passes it, with the stored context
 * and selection callback, to CrmSaleUtils.showCustomerGroupDialog. The group dialog therefore
 * opens only after loading succeeds, and the later choice flows back through the same callback.
 */
package com.dalrinor.crm2.sale.utils;

import android.content.Context;

import com.dalrinor.crm2.sale.model.vo.CustomerGroupModel;
import com.dalrinor.crm2.sale.utils.callback.CustomerGroupSelectCallBack;
import com.dalrinor.crm2.sale.utils.callback.ResultCallBack;

import java.util.List;

final class CustomerGroupSelectResultHandlerAlt extends ResultCallBack<List<CustomerGroupModel>> {

    final Context context;
    final CustomerGroupSelectCallBack callback;

    CustomerGroupSelectResultHandlerAlt(Context context, CustomerGroupSelectCallBack callBack) {
        this.context = context;
        this.callback = callBack;
    }

    @Override
    public void onSuccess(List<CustomerGroupModel> data) {
        CrmSaleUtils.showCustomerGroupDialog(this.context, data, this.callback);
    }
}
