/*
 * Reduces a duplicate-check rule to three display flags in a DistinctFieldShowBean: customer name,
 * contact name and contact mobile. The bean goes to the wrapped callback only when the rule exists
 * and is in use. Otherwise the callback fails with a fixed message, and upstream failures are
 * forwarded unchanged.
 */
package com.dalrinor.crm2.sale.manager.dataManager;

import com.dalrinor.crm2.sale.model.bean.DistinctFieldBean;
import com.dalrinor.crm2.sale.model.bean.DistinctFieldShowBean;
import com.dalrinor.crm2.sale.model.bean.DistinctRuleBean;
import com.dalrinor.crm2.sale.utils.callback.ResultCallBack;

class DistinctFieldShowCallback extends ResultCallBack<DistinctRuleBean> {
    final CustomerDataManager manager;
    final ResultCallBack callback;

    DistinctFieldShowCallback(CustomerDataManager customerDataManager, ResultCallBack resultCallBack) {
        this.manager = customerDataManager;
        this.callback = resultCallBack;
    }

    @Override
    public void onSuccess(DistinctRuleBean distinctRuleBean) {
        if (distinctRuleBean != null && distinctRuleBean.getIs_using()) {
            DistinctFieldShowBean result = new DistinctFieldShowBean();
            // Each entry is matched by type and field name. Type 1 with "name" sets the
            // customer-name flag, type 2 with "name" sets the contact-name flag, and type 2 with
            // "mobile" sets the contact-mobile flag. Other entries are ignored, and a flag with no
            // matching entry keeps the bean's default. A later matching entry overwrites an
            // earlier one, so a type 2 "mobile" entry that is on, followed by one that is off,
            // leaves the flag off.
            for (DistinctFieldBean fieldBean : distinctRuleBean.getDistinct_field_show()) {
                if (fieldBean.getType() == 1 && fieldBean.getField_name().equals("name")) {
                    result.isShowCustomerName = fieldBean.getIs_using();
                }
                if (fieldBean.getType() == 2 && fieldBean.getField_name().equals("name")) {
                    result.isShowContactName = fieldBean.getIs_using();
                }
                if (fieldBean.getType() == 2 && fieldBean.getField_name().equals("mobile")) {
                    result.isShowContactMobile = fieldBean.getIs_using();
                }
            }
            if (this.callback != null) callback.onSuccess(result);
        } else {
            if ( callback != null ) callback.onFail("查重规则为空或是未启用");
        }
    }

    @Override
    public void onFail(String message) {
        super.onFail(message);
        if (this.callback != null) callback.onFail(message);
    }
}
