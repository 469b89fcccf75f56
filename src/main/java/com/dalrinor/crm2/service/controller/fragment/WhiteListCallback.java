/*
 * Takes one page of whitelist results for the whitelist search dialog, keeps the shared paging
 * model in step, then passes the page to the fragment under the model's id.
 */
package com.dalrinor.crm2.service.controller.fragment;

import com.dalrinor.core.utils.ListUtils;
import com.dalrinor.crm2.sale.model.bean.CommonListBean;
import com.dalrinor.crm2.sale.model.request.dto.PageInfoModel;
import com.dalrinor.crm2.sale.model.vo.WhiteListBiz;
import com.dalrinor.crm2.sale.utils.callback.ResultCallBack;

class WhiteListCallback extends ResultCallBack<CommonListBean<WhiteListBiz>> {
    final ServiceSearchDialogWhiteListFragment fragment;

    final PageInfoModel model;

    WhiteListCallback(ServiceSearchDialogWhiteListFragment fragment, PageInfoModel model) {
        this.fragment = fragment;
        this.model = model;
    }

    @Override
    public void onSuccess(CommonListBean<WhiteListBiz> bean) {
        // The server's identity is copied into the model even when the page comes back empty.
        model.identity = bean.identity;
        // An empty page past the first steps the page back; an empty page 4 leaves page 3. The
        // fragment is still notified with the empty list.
        if (ListUtils.isEmpty(bean.list)) {
            if (model.page > 1) {
                model.page--;
            }
        }
        fragment.onListLoaded(model.id, bean);
    }

    @Override
    public void onFail(String errorMsg) {
        super.onFail(errorMsg);
        // Also steps back on failure, never below page 1.
        if (model.page > 1) model.page--;
    }
}
