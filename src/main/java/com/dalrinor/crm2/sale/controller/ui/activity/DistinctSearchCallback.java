/*
 * Applies one page of DistinctToolActivity search results. A first page replaces the items and
 * updates the result tip with the total count, later pages append, and load-more stays on while
 * fewer items are shown than the total. When a later page comes back empty or fails, the request's
 * page number steps back so the next load-more asks for that page again.
 */
package com.dalrinor.crm2.sale.controller.ui.activity;

import com.dalrinor.core.utils.ListUtils;
import com.dalrinor.core.utils.StringUtils;
import com.dalrinor.crm2.sale.model.bean.CommonListBean;
import com.dalrinor.crm2.sale.model.bean.DistinctCustomerBean;
import com.dalrinor.crm2.sale.model.request.DistinctToolSearchRequest;
import com.dalrinor.crm2.sale.utils.callback.ResultCallBack;
import com.dalrinor.foundation.utils.ToastUtils;
import com.dalrinor.utils.CommonUtils;

class DistinctSearchCallback extends ResultCallBack<CommonListBean<DistinctCustomerBean>> {
    final DistinctToolActivity activity;
    final DistinctToolSearchRequest request;

    DistinctSearchCallback(DistinctToolActivity activity, DistinctToolSearchRequest request) {
        this.activity = activity;
        this.request = request;
    }

    @Override
    public void onSuccess(CommonListBean<DistinctCustomerBean> data) {
        // Computed before the rollback below; otherwise an empty page 2 would drop to 1 and be
        // taken for a first page, clearing the list.
        boolean firstPage = request.page_info.page == 1;
        if (ListUtils.isEmpty(data.list)) {
            if (request.page_info.page > 1) {
                --request.page_info.page;
            }
        }

        if (firstPage) {
            activity.items.clear();
            activity.tvResultTips.setText(StringUtils.fromHtml(activity.buildSearchTip(activity.searchType, data.total_count)));
        }

        if (!ListUtils.isEmpty(data.list)) {
            for (int i = 0; i < data.list.size(); i++) {
                data.list.get(i).primary_contact_mobile = CommonUtils.normalizeListString(data.list.get(i).primary_contact_mobile);
            }
            activity.items.addAll(data.list);
        }
        activity.customerDelegate.setKeyword(activity.searchKeyword);
        activity.adapter.notifyDataSetChanged();

        // With total 45 and pages of 20, pages 1 and 2 leave 40 items and keep load-more on, and
        // page 3 brings 45 and turns it off.
        if (data.total_count > activity.items.size()) {
            activity.pvSearchLayout.setPullLayoutLoadMoreEnable(true);
        } else {
            activity.pvSearchLayout.setPullLayoutLoadMoreEnable(false);
        }
    }

    @Override
    public void onFail(String info) {
        ToastUtils.showToast(info);
        // Page 1 is never decremented, so the page number stays at least 1.
        if (request.page_info.page > 1) {
            --request.page_info.page;
        }
    }
}
