/*
 * After a reset request succeeds, shows a success toast and reloads the white list from the first
 * page with the current keyword. A failure only shows the error.
 */
package com.dalrinor.crm2.sale.controller.ui.fragment;

import com.dalrinor.R;
import com.dalrinor.crm2.sale.model.request.dto.PageInfoModel;
import com.dalrinor.crm2.sale.utils.callback.ResultCallBack;
import com.dalrinor.foundation.utils.ToastUtils;

class WhiteListResetCallback extends ResultCallBack {
    final SearchDialogWhiteListFragment fragment;

    WhiteListResetCallback(SearchDialogWhiteListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onFail(String error) {
        ToastUtils.showToast(error);
    }

    @Override
    public void onSuccess(Object result) {
        ToastUtils.showToast(fragment.getText(R.string.text_execute_success));
        // The fragment's own page info is reset in place, so later load-more calls continue from
        // this fresh first page.
        PageInfoModel model = fragment.pageInfo;
        model.id = 0;
        model.page = 1;/*控制分页*/
        // The current time in milliseconds gives this reload an identity value different from the
        // earlier one.
        model.identity = System.currentTimeMillis();
        // Each page asks for 20 items.
        model.limit = 20;
        fragment.loadWhiteList(model, fragment.keyword);
    }
}
