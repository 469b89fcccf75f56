/*
 * Applies one fetched white list page to ServiceWhiteListActivity, keeping its pageInfo in step
 * with what the server returned.
 */
package com.dalrinor.crm2.service.controller.activity;

import com.dalrinor.core.utils.ListUtils;
import com.dalrinor.crm2.sale.model.bean.CommonListBean;
import com.dalrinor.crm2.sale.model.vo.WhiteListBiz;
import com.dalrinor.crm2.sale.utils.callback.ResultCallBack;
import com.dalrinor.foundation.utils.ToastUtils;

/*package*/ class WhiteListFetchCallback extends ResultCallBack<CommonListBean<WhiteListBiz>> {

    final ServiceWhiteListActivity outerActivity;
    final boolean refresh;

    WhiteListFetchCallback(ServiceWhiteListActivity outerActivity, boolean refresh) {
        this.outerActivity = outerActivity;
        this.refresh = refresh;
    }

    @Override
    public void onSuccess(CommonListBean<WhiteListBiz> bean) {
        outerActivity.dismissLoading();

        outerActivity.pageInfo.identity = bean.identity;

        // An empty page beyond the first steps the page counter back, so page 3 returning nothing
        // leaves page at 2 for the next request.
        if (ListUtils.isEmpty(bean.list) && outerActivity.pageInfo.page > 1) {
            outerActivity.pageInfo.page--;
        }

        if (refresh)
            outerActivity.appendItems(bean.list);
        else
            outerActivity.setItemsAndScrollTo(bean.list, 0);

        // A full page of 20 items passes true and a shorter one passes false; for example, 13
        // items gives false.
        outerActivity.setEmptyStateOnUi(bean.list.size() == 20);
    }

    @Override
    public void onFail(String fail) {
        super.onFail(fail);
        outerActivity.dismissLoading();
        ToastUtils.showToast(fail);

        // A failed page also steps back but never below 1, so page 1 stays 1.
        if (outerActivity.pageInfo.page > 1) {
            outerActivity.pageInfo.page--;
        }
    }
}
