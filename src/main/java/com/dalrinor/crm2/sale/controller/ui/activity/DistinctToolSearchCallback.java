/*
 * Applies one page of duplicate-contact search results to DistinctToolActivity and keeps the
 * request's page counter in step with what was received. An empty page or a failure moves
 * page_info.page back by one, but never below 1, so the counter is not left ahead of the pages
 * received. Page 1 clears the shown items and rewrites the result tip, while later pages are
 * appended. Load-more stays enabled only while the reported total_count exceeds the number of
 * items held.
 */
package com.dalrinor.crm2.sale.controller.ui.activity;

import com.dalrinor.core.utils.ListUtils;
import com.dalrinor.core.utils.StringUtils;
import com.dalrinor.crm2.sale.model.bean.CommonListBean;
import com.dalrinor.crm2.sale.model.bean.DistinctContactBean;
import com.dalrinor.crm2.sale.model.request.DistinctToolSearchRequest;
import com.dalrinor.crm2.sale.model.request.dto.PageInfoModel;
import com.dalrinor.crm2.sale.utils.callback.ResultCallBack;
import com.dalrinor.foundation.utils.ToastUtils;
import com.dalrinor.utils.CommonUtils;

class DistinctToolSearchCallback extends ResultCallBack<CommonListBean<DistinctContactBean>> {
    final DistinctToolActivity activity;
    final DistinctToolSearchRequest request;

    DistinctToolSearchCallback(DistinctToolActivity activity, DistinctToolSearchRequest request) {
        this.activity = activity;
        this.request = request;
    }

    @Override
    public void onSuccess(CommonListBean<DistinctContactBean> commonListBean) {
        boolean firstPage = request.page_info.page == 1;
        if (ListUtils.isEmpty(commonListBean.list)) {
            PageInfoModel pageInfoModel = request.page_info;
            int pageIndex = pageInfoModel.page;
            // Page 1 is never decremented, so an empty first search leaves page at 1, while an
            // empty page 4 sets it back to 3.
            if (pageIndex > 1) {
                pageInfoModel.page = pageIndex - 1;
            }
        }
        // This check uses the page number from before the rollback. Page 1 replaces
        // the list and the result tip; later pages append.
        if (firstPage) {
            activity.items.clear();
            activity.tvResultTips.setText(StringUtils.fromHtml(activity.buildSearchTip(activity.searchType, commonListBean.total_count)));
        }
        if (!ListUtils.isEmpty(commonListBean.list)) {
            for (int i = 0; i < commonListBean.list.size(); i++) {
                // Each mobile value is normalized in place before the items are added.
                commonListBean.list.get(i).mobile = CommonUtils.normalizeListString(commonListBean.list.get(i).mobile);
            }
            activity.items.addAll(commonListBean.list);
        }
        activity.contactDelegate.setKeyword(activity.searchKeyword);
        activity.contactDelegate.setDisplayMode(activity.searchType);
        activity.adapter.notifyDataSetChanged();
        // For example, a total_count of 45 with 40 items held enables load-more, and 40 of 40
        // disables it.
        if (commonListBean.total_count > activity.items.size()) {
            activity.pvSearchLayout.setPullLayoutLoadMoreEnable(true);
        } else {
            activity.pvSearchLayout.setPullLayoutLoadMoreEnable(false);
        }
    }

    @Override
    public void onFail(String s) {
        ToastUtils.showToast(s);
        PageInfoModel pageInfoModel = request.page_info;
        int pageIndex = pageInfoModel.page;
        // The same rollback as for an empty page, with the same floor of 1.
        if (pageIndex > 1) {
            pageInfoModel.page = pageIndex - 1;
        }
    }
}
