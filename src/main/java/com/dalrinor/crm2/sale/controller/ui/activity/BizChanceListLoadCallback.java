/*
 * Applies one page of business chances from the server to BizChanceListActivity. It first sets the
 * role filter on the adapter and two delegates and updates the totals model, then replaces or
 * appends rows depending on pageInfo.page. models holds only the loaded chances, while items is
 * the full display list, so the two are updated together. On failure, or on an empty page after
 * the first, it steps pageInfo.page back by one.
 */
package com.dalrinor.crm2.sale.controller.ui.activity;

import com.dalrinor.core.utils.ListUtils;
import com.dalrinor.crm2.sale.manager.dataManager.BizChanceDataManager;
import com.dalrinor.crm2.sale.model.bean.BizChanceBean;
import com.dalrinor.crm2.sale.model.bean.BizChanceListBean;
import com.dalrinor.crm2.sale.model.db.bean.DBStage;
import com.dalrinor.crm2.sale.utils.callback.ResultCallBack;
import com.dalrinor.foundation.utils.ToastUtils;

import java.util.List;

class BizChanceListLoadCallback extends ResultCallBack<BizChanceListBean> {

    final BizChanceListActivity activity;

    BizChanceListLoadCallback(BizChanceListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(BizChanceListBean rootData) {
        activity.dismissLoading();
        activity.taskAdapter.setExcludeRole(activity.nowGroupId);
        activity.menuDelegate.setExcludeRole(activity.nowGroupId);
        activity.multiDeleteDelegate.setExcludeRole(activity.nowGroupId);
        activity.totalModel.setChanceTotalCount(rootData.total_count);
        activity.totalModel.setBusinessMoney(rootData.business_money);
        // The win percent comes from the locally stored stage, and only when the list is filtered
        // by a stage that is found.
        if (activity.stageId != null) {
            DBStage stage = BizChanceDataManager.getInstance().loadStage(activity.stageId);
            if (stage != null) {
                activity.totalModel.setWinPercent(stage.getPercent());
            }
        }
        activity.pageInfo.identity = rootData.identity;
        List<BizChanceBean> bizChances = rootData.list;
        // Page 1 replaces the old rows. Only models entries are removed from items,
        // so other display items stay.
        if (activity.pageInfo.page == 1) {
            activity.items.removeAll(activity.models);
            activity.models.clear();

            activity.models.addAll(bizChances);
            activity.items.addAll(activity.models);

            activity.setItemsAndScrollTo(activity.items, 0);
        } else {
            activity.models.addAll(bizChances);
            activity.items.addAll(bizChances);

            activity.appendItems(bizChances);
        }

        // The empty state is only ever switched on here, when no chance at all is loaded.
        if (ListUtils.isEmpty(activity.models)) {
            activity.showEmptyState(true);
        }

        // An empty page after the first returned nothing, so the page number goes back to the last
        // page that held rows; for example, an empty page 3 leaves page at 2.
        if (ListUtils.isEmpty(bizChances) && activity.pageInfo.page > 1) {
            activity.pageInfo.page--;
        }
        // Passes whether the server reports more chances than are loaded; for example, total_count
        // 45 with 40 models gives true.
        activity.setEmptyStateOnUi(rootData.total_count > activity.models.size());

        //立即刷新
        if (activity.isSelectAll) {
            activity.initViews();
        }
    }

    @Override
    public void onFail(String errorMsg) {
        activity.dismissLoading();
        super.onFail(errorMsg);
        ToastUtils.showToast(errorMsg);
        // Page 1 is never decremented, so the counter stays at least 1.
        if (activity.pageInfo.page > 1) {
            activity.pageInfo.page--;
        }
    }

}
