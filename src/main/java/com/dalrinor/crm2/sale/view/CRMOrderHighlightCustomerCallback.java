/*
 * Shows a looked-up customer's name in CRMOrderView's tvBelongCustomer and highlights a search
 * keyword in red when type is 1. Errors go to the base class and are logged.
 */
package com.dalrinor.crm2.sale.view;

import android.text.SpannableString;
import android.text.TextUtils;

import app.log.LogUtil2;

import com.dalrinor.R;
import com.dalrinor.crm2.sale.model.db.bean.DBCustomer;
import com.dalrinor.crm2.sale.utils.callback.ResultCallBack;

class CRMOrderHighlightCustomerCallback extends ResultCallBack<DBCustomer> {
    final String keyword;
    final CRMOrderView orderView;
    /**
     * Display mode chosen by the caller; only the value 1 turns on keyword highlighting.
     */
    final int type;

    CRMOrderHighlightCustomerCallback(CRMOrderView orderView1, int type, String keyword) {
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
        String name;
        if (customer != null) {
            name = customer.getName();
        } else {
            // Falling back to an empty string clears the label when no customer is found, instead
            // of keeping stale text.
            name = "";
        }

        // Highlighting is skipped for an empty name, so highlightKeyword is only asked to mark
        // non-empty text.
        if (this.type != 1 || TextUtils.isEmpty(name)) {
            this.orderView.tvBelongCustomer.setText(name);
        } else {
            SpannableString cs = this.orderView.highlightKeyword(R.color.crm_tag_text_red, name, this.keyword);
            this.orderView.tvBelongCustomer.setText(cs);
        }

    }
}
