/*
 * Receives one page of follow-up records for the active list activity and converts each bean to a
 * followed model. Depending on the activity's isLoadMore flag, the models replace or extend both
 * the adapter items and the activity's followedModels copy. It stores the returned identity in
 * pageInfo and steps the page number back when a page yields nothing or fails. When selection mode
 * is on, it also refreshes the selection state.
 */
package com.dalrinor.crm2.sale.controller.ui.activity;

import com.dalrinor.core.utils.ListUtils;
import com.dalrinor.crm2.sale.model.bean.CommonListBean;
import com.dalrinor.crm2.sale.model.bean.FollowSingleBean;
import com.dalrinor.crm2.sale.model.request.dto.PageInfoModel;
import com.dalrinor.crm2.sale.utils.callback.ResultCallBack;
import com.dalrinor.foundation.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

class ActiveListCallback extends ResultCallBack<CommonListBean<FollowSingleBean>> {
    final ActiveListActivity activity;

    ActiveListCallback(ActiveListActivity activeListActivity) {
        this.activity = activeListActivity;
    }

    @Override
    public void onSuccess(CommonListBean<FollowSingleBean> data) {
        this.activity.dismissLoading();
        this.activity.pageInfo.identity = data.identity;
        List models = new ArrayList();
        // A null list is treated like an empty page, so models stays empty.
        if (data.list != null) {
            for (FollowSingleBean followSingleBean : data.list) {
                models.add(followSingleBean.transformToFollowedModel());
            }
        }

        // An empty result moves pageInfo.page back by one, for example 3 to 2; page 1 is never
        // lowered.
        if (ListUtils.isEmpty(models)) {
            if (this.activity.pageInfo.page > 1) {
                PageInfoModel pageInfoModel = this.activity.pageInfo;
                pageInfoModel.page--;
            }
        }
        // A refresh replaces the shown items and scrolls to the top, while load-more appends;
        // followedModels is changed the same way so its size matches the loaded rows used in the
        // total_count check below.
        if (!this.activity.isLoadMore) {
            activity.setItemsAndScrollTo(models, 0);
            this.activity.followedModels.clear();
            this.activity.followedModels.addAll(models);
        } else {
            this.activity.appendItems(models);
            this.activity.followedModels.addAll(models);
        }
        // True while fewer items are loaded than the total.
        this.activity.setEmptyStateOnUi(this.activity.followedModels.size() < data.total_count);
        if (this.activity.selectAdapter.isEnabled()) {
            this.activity.updateSelectState();
        }
    }

    @Override
    public void onFail(String errMsg) {
        super.onFail(errMsg);
        this.activity.dismissLoading();
        // Same page rollback as an empty result on success.
        if (this.activity.pageInfo.page > 1) {
            PageInfoModel pageInfoModel = this.activity.pageInfo;
            pageInfoModel.page--;
        }
        ToastUtils.showToast(errMsg);
    }
}
