/*
 * Callback that renders a fetched customer's name into CRMOrderView.tvBelongCustomer. When type is
 * 1 and the name is non-empty, the name passes through highlightKeyword with the red tag color.
 * Failures run the base handler and are logged.
 */
package com.dalrinor.crm2.sale.view;

import android.text.SpannableString;
import android.text.TextUtils;

import app.log.LogUtil2;

import com.dalrinor.R;
import com.dalrinor.crm2.sale.model.db.bean.DBCustomer;
import com.dalrinor.crm2.sale.utils.callback.ResultCallBack;

class CRMOrderHighlightCustomerNameCallback extends ResultCallBack<DBCustomer> {
    final String keyword;
    final CRMOrderView orderView;
    final int type;

    CRMOrderHighlightCustomerNameCallback(CRMOrderView orderView1, int type, String keyword) {
        this.orderView = orderView1;
        this.type = type;
        this.keyword = keyword;
    }

    @Override
    public void onFail(String error) {
        super.onFail(error);
        LogUtil2.logError(error);
    }

    @Override
    public void onSuccess(DBCustomer customer) {
        String customerName;
        if (customer != null) {
            customerName = customer.getName();
        } else {
            // A missing customer becomes "" so the label is cleared, not left showing an earlier
            // name.
            customerName = "";
        }

        // Type 2, or an empty name, sets plain text. Type 1 with the name "abc" sets the span that
        // highlightKeyword returns for the stored keyword.
        if (this.type != 1 || TextUtils.isEmpty(customerName)) {
            this.orderView.tvBelongCustomer.setText(customerName);
        } else {
            SpannableString nameStr = this.orderView.highlightKeyword(R.color.crm_tag_text_red, customerName, this.keyword);
            this.orderView.tvBelongCustomer.setText(nameStr);
        }

    }
}
