/*
 * Handles one page of white-list search results and shares its page model with the load that
 * started it. An empty page above the first steps the page back, and the result goes to the
 * fragment with the cursor id used for the fetch. Failures are shown as a toast and also step the
 * page back.
 */
package com.dalrinor.crm2.sale.controller.ui.fragment;

import com.dalrinor.core.utils.ListUtils;
import com.dalrinor.crm2.sale.model.bean.CommonListBean;
import com.dalrinor.crm2.sale.model.request.dto.PageInfoModel;
import com.dalrinor.crm2.sale.model.vo.WhiteListBiz;
import com.dalrinor.crm2.sale.utils.callback.ResultCallBack;
import com.dalrinor.foundation.utils.ToastUtils;

class SearchWhiteListCallback extends ResultCallBack<CommonListBean<WhiteListBiz>> {
    final SearchDialogWhiteListFragment fragment;

    final PageInfoModel model;

    SearchWhiteListCallback(SearchDialogWhiteListFragment fragment, PageInfoModel model) {
        this.fragment = fragment;
        this.model = model;
    }

    @Override
    public void onSuccess(CommonListBean<WhiteListBiz> result) {
        // For example, an empty page 4 becomes page 3, so the next load-more asks for page 4
        // again.
        if (ListUtils.isEmpty(result.list) && model.page > 1) {
            model.page--;
        }
        fragment.onListLoaded(model.id, result);
    }

    @Override
    public void onFail(String error) {
        // The base class's failure handling runs first, and then the error text is also shown as a
        // toast.
        super.onFail(error);
        ToastUtils.showToast(error);
        if (model.page > 1)
            model.page--;
    }
}
