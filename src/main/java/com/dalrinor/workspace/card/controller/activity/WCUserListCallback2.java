/*
 * Applies one page of the user list to the select-list activity. The request model's page decides
 * between replacing the list (page 1) and appending to it, and a page of fewer than 20 users ends
 * load-more. Every success stores the response identity in lastIdentity. Afterwards it shows
 * either the empty message or the list, then refreshes the adapter.
 */
package com.dalrinor.workspace.card.controller.activity;

import android.view.View;

import com.dalrinor.R;
import com.dalrinor.common.bean.CommonListBean;
import com.dalrinor.common.interfaces.HttpInterface;
import com.dalrinor.core.utils.ListUtils;
import com.dalrinor.foundation.utils.ToastUtils;
import com.dalrinor.workspace.card.model.bean.WCBean;
import com.dalrinor.workspace.card.model.http.request.WCUserListGetRequestModel;

import java.util.List;

class WCUserListCallback2 implements HttpInterface<CommonListBean<WCBean>> {
    private final CardWCSelectListActivity activity;
    private final WCUserListGetRequestModel model;

    WCUserListCallback2(CardWCSelectListActivity activity, WCUserListGetRequestModel model) {
        this.activity = activity;
        this.model = model;
    }

    @Override
    public void onSuccess(CommonListBean<WCBean> userBeanCommonListBean) {
        final List<WCBean> data = userBeanCommonListBean.getList();
        activity.lastIdentity = userBeanCommonListBean.getIdentity();
        // Example: a page 1 with 20 users clears the list and stops refreshing but leaves
        // load-more open. A page 2 with 7 users ends load-more.
        if (model.getPage_info().getPage() == 1) {
            activity.users.clear();
            activity.plCardUser.setRefreshComplete();
            if (ListUtils.isEmpty(data) || data.size() < 20) {
                activity.plCardUser.setLoadMoreEnd();
            }
        } else {
            if (ListUtils.isEmpty(data) || data.size() < 20) {
                activity.plCardUser.setLoadMoreEnd();
            } else {
                activity.plCardUser.setLoadMoreComplete();
            }
        }

        // Unlike the emptiness checks above, only null is skipped here. An empty page simply adds
        // nothing.
        if (data != null) {
            activity.users.addAll(data);
        }
        if (ListUtils.isEmpty(activity.users)) {
            activity.emptyView.showMessage("暂无用户记录", R.mipmap.search_no_record_gray);
        } else {
            activity.emptyView.setVisibility(View.GONE);
        }
        activity.adapter.notifyDataSetChanged();
    }

    @Override
    public void onFail(String error) {
        ToastUtils.showToast(error);
        if (model.getPage_info().getPage() == 1) {
            activity.plCardUser.setRefreshComplete();
        } else {
            // A failed later page rolls the activity's page back by one; for example, a failed
            // page 3 leaves it at 2. Load-more is then marked complete rather than ended.
            activity.page = model.getPage_info().getPage() - 1;
            activity.plCardUser.setLoadMoreComplete();
        }
    }
}
