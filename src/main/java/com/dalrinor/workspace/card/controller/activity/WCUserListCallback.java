/*
 * Handles one page of the card user list, using the request model's page number to choose between
 * refresh and load-more handling. Page 1 replaces the user list and later pages append to it, and
 * a page with fewer than 20 items ends loading. A failure on a later page steps the activity's
 * page counter back by one.
 */
package com.dalrinor.workspace.card.controller.activity;

import com.dalrinor.R;
import com.dalrinor.common.bean.CommonListBean;
import com.dalrinor.common.interfaces.HttpInterface;
import com.dalrinor.core.utils.ListUtils;
import com.dalrinor.foundation.utils.ToastUtils;
import com.dalrinor.workspace.card.model.bean.WCBean;
import com.dalrinor.workspace.card.model.http.request.WCUserListGetRequestModel;

import java.util.List;

class WCUserListCallback implements HttpInterface<CommonListBean<WCBean>> {
    final CardWCListActivity activity;
    final WCUserListGetRequestModel model;

    WCUserListCallback(CardWCListActivity cardWCListActivity, WCUserListGetRequestModel wCUserListGetRequestModel) {
        this.activity = cardWCListActivity;
        this.model = wCUserListGetRequestModel;
    }

    @Override
    public void onFail(String message) {
        ToastUtils.showToast(message);
        if (this.model.getPage_info().getPage() == 1) {
            this.activity.plCardUser.setRefreshComplete();
        } else {
            // roll back to the last page that loaded
            this.activity.page = this.model.getPage_info().getPage() - 1;
            this.activity.plCardUser.setLoadMoreComplete();
        }
    }

    @Override
    public void onSuccess(CommonListBean<WCBean> commonListBean) {
        List<WCBean> list = commonListBean.getList();
        // The identity is saved on every success, before the page is checked.
        this.activity.lastIdentity = commonListBean.getIdentity();
        if (this.model.getPage_info().getPage() == 1) {
            this.activity.users.clear();
            this.activity.plCardUser.setRefreshComplete();
            // A page holding fewer than 20 entries, such as 12, is taken as the last one, so
            // load-more is ended. Exactly 20 leaves load-more open.
            if (ListUtils.isEmpty(list) || list.size() < 20) {
                this.activity.plCardUser.setLoadMoreEnd();
            }
        } else if (!ListUtils.isEmpty(list) && list.size() >= 20) {
            this.activity.plCardUser.setLoadMoreComplete();
        } else {
            this.activity.plCardUser.setLoadMoreEnd();
        }
        // A null list adds nothing, but the empty check below still runs, so page 1 with no data
        // shows the empty message.
        if (list != null) {
            this.activity.users.addAll(list);
        }
        if (ListUtils.isEmpty(this.activity.users)) {
            this.activity.emptyView.showMessage("\u6682\u65e0\u7528\u6237\u8bb0\u5f55", R.mipmap.search_no_record_gray);
        } else {
            // 8 is View.GONE.
            this.activity.emptyView.setVisibility(8);
        }
        this.activity.adapter.notifyDataSetChanged();
    }
}
