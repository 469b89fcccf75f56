/*
 * Merges one page of WC user search results into WCUserSearchDialogFragment and drops replies
 * whose keyword no longer matches the fragment's. It updates the list, the load-more state, the
 * result-count tip and the empty view. It then passes the keyword and searchType to the row
 * delegate before redrawing.
 */
package com.dalrinor.workspace.card.controller.fragment;

import android.text.TextUtils;
import android.view.View;

import com.dalrinor.R;
import com.dalrinor.common.bean.CommonListBean;
import com.dalrinor.common.interfaces.HttpInterface;
import com.dalrinor.core.utils.ListUtils;
import com.dalrinor.foundation.utils.ToastUtils;
import com.dalrinor.workspace.card.model.bean.WCBean;
import com.dalrinor.workspace.card.model.http.request.WCUserListGetRequestModel;

import java.util.List;

class WCUserSearchHttpCallback implements HttpInterface<CommonListBean<WCBean>> {
  final WCUserSearchDialogFragment fragment;

  final WCUserListGetRequestModel model;

  WCUserSearchHttpCallback(final WCUserSearchDialogFragment fragment,
      final WCUserListGetRequestModel model) {
    this.fragment = fragment;
    this.model = model;
  }

  @Override
  public void onSuccess(CommonListBean<WCBean> data) {
    //  关键词已经变化时，不应再将结果绑定进列表，废弃这部分数据
    if(!TextUtils.equals(model.getKeyword(), fragment.keyword)){
      return;
    }
    List<WCBean> list = data.getList();
    // Saved so the next loadData sends it as identity.
    fragment.identity = data.getIdentity();
    // Page 1 clears the rows and ends the refresh. Later pages close load-more when fewer than 20
    // rows came back: 20 rows keep it open, while 19 rows or none close it.
    if (model.getPage_info().page == 1) {
      fragment.items.clear();
      fragment.plView.setRefreshComplete();
    } else {
      if (ListUtils.isEmpty(list) || list.size() < 20) {
        fragment.plView.setLoadMoreEnd();
      } else {
        fragment.plView.setLoadMoreComplete();
      }
    }
    // A null list adds nothing, but the empty-state check below still runs.
    if (list != null) fragment.items.addAll(list);
    if (ListUtils.isEmpty(fragment.items)) {
      fragment.emptyView.showMessage("暂无用户记录", R.mipmap.search_no_record_gray);
      fragment.tvSearchResultCount.setVisibility(View.GONE);
    } else {
      fragment.tvSearchResultCount.setVisibility(View.VISIBLE);
      fragment.tvSearchResultCount.setText(fragment.getSearchHint(data.getTotal_count()));
      fragment.emptyView.setVisibility(View.GONE);
    }

    // The delegate settings are applied before notifyDataSetChanged, so rebound rows use the
    // current keyword and type.
    fragment.userDelegate.setKeyword(fragment.keyword);
    fragment.userDelegate.setHighlightType(fragment.searchType);
    fragment.adapter.notifyDataSetChanged();
  }

  @Override
  public void onFail(String reason) {
    ToastUtils.showToast(reason);
    // Decides by the fragment's page. A failed load-more steps page back by one, so the same page
    // is retried next time.
    if (fragment.page == 1) {
      //刷新失败
      fragment.plView.setRefreshComplete();
    } else {
      fragment.page--;
      fragment.plView.setLoadMoreComplete();
    }
  }
}
