/*
 * Applies a page of recycle-bin customers to the list screen. It rolls the page counter back when
 * a later page is empty or the request fails, so that the next load-more asks for the same page
 * again. It reports whether a full page arrived.
 */
package com.dalrinor.crm2.sale.controller.ui.activity;

import com.dalrinor.core.utils.ListUtils;
import com.dalrinor.crm2.sale.model.bean.CommonListBean;
import com.dalrinor.crm2.sale.model.bean.RecycleCustomerBean;
import com.dalrinor.crm2.sale.utils.ModelConverter;
import com.dalrinor.crm2.sale.utils.callback.ResultCallBack;
import com.dalrinor.foundation.utils.ToastUtils;

class RecycleBinListLoadCallback extends ResultCallBack<CommonListBean<RecycleCustomerBean>> {

    final RecycleBinListActivity activity;

    RecycleBinListLoadCallback(RecycleBinListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(CommonListBean<RecycleCustomerBean> listBean) {

        activity.dismissLoading();
        activity.initConditionPanel();
        // In edit mode, new rows from a later page are not covered by select-all. So the flag and
        // its label are reset.
        if (activity.editMode && activity.customerPageInfo.page > 1) {

            if ((!ListUtils.isEmpty(listBean.list))) {
                activity.selectAll = false;
                if (activity.titleText != null) {
                    activity.titleText.setText("全部选择");
                }
            }
        }
        activity.customerPageInfo.identity = listBean.identity;

        if (ListUtils.isEmpty(listBean.list) && activity.customerPageInfo.page > 1) {
            // For example, an empty page 3 sets the counter back to 2.
            activity.customerPageInfo.page--;
        }

        // When id is 0, the list is replaced rather than appended to.
        if (activity.customerPageInfo.id == 0) {

            activity.customerList.clear();
        }
        if (listBean.list != null) {
            activity.customerList.addAll(ModelConverter.toRecycleCustomerModels(listBean.list));
        }

        activity.setItems(activity.customerList);

        // The flag is true only when exactly 20 rows arrived. Any shorter page, or none, passes
        // false.
        activity.setEmptyStateOnUi(listBean.list != null && listBean.list.size() == 20);
    }

    @Override
    public void onFail(String error) {
        activity.dismissLoading();
        ToastUtils.showToast(error);
        activity.pullLayout.finishLoading();
        // The first page is never rolled back below 1.
        if (activity.customerPageInfo.page > 1) {
            activity.customerPageInfo.page--;
        }
    }
}
