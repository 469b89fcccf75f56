/*
 * Merges one page of user behavior records into BehaviorListFragment and decides whether more
 * pages can be pulled, using a fixed page size of 20. The request model tells it which page the
 * response answers: a first page resets the list, and later pages append to it.
 */
package com.dalrinor.workspace.card.controller.fragment;

import android.view.View;

import com.dalrinor.R;
import com.dalrinor.common.bean.CommonListBean;
import com.dalrinor.common.interfaces.HttpInterface;
import com.dalrinor.core.utils.ListUtils;
import com.dalrinor.foundation.utils.ToastUtils;
import com.dalrinor.workspace.card.model.bean.WCBehaviorBean;
import com.dalrinor.workspace.card.model.http.request.CardUserBehaviorGetRequestModel;

import java.util.List;

class BehaviorListHttpCallback implements HttpInterface<CommonListBean<WCBehaviorBean>> {
  final BehaviorListFragment fragment;

  final CardUserBehaviorGetRequestModel model;

  BehaviorListHttpCallback(final BehaviorListFragment fragment,
      final CardUserBehaviorGetRequestModel model) {
    this.fragment = fragment;
    this.model = model;
  }

  @Override
  public void onSuccess(CommonListBean<WCBehaviorBean> data) {
    List<WCBehaviorBean> list = data.getList();
    fragment.lastIdentity = data.getIdentity();
    // Page 1 ends the refresh and clears the list before appending. Load-more is closed only when
    // fewer than 20 rows came back: 12 rows on page 1 means there is nothing more to fetch.
    if (model.getPage_info().page == 1) {
      fragment.pullLayout.setRefreshComplete();
      fragment.behaviors.clear();
      if (ListUtils.isEmpty(list) || list.size() < 20) {
        fragment.pullLayout.setLoadMoreEnd();
      }
    } else {
      // On later pages a full page of 20 leaves load-more open. A shorter page, including a null
      // or empty one, closes it.
      if (ListUtils.isEmpty(list) || list.size() < 20) {
        fragment.pullLayout.setLoadMoreEnd();
      } else {
        fragment.pullLayout.setLoadMoreComplete();
      }
    }

    // A null or empty list is skipped, so addAll is never given null.
    if (!ListUtils.isEmpty(list)) fragment.behaviors.addAll(list);

    fragment.adapter.notifyDataSetChanged();
    if (ListUtils.isEmpty(fragment.behaviors)) {
      fragment.emptyView.showMessage("暂无行为记录", R.mipmap.search_no_record_gray);
    } else {
      fragment.emptyView.setVisibility(View.GONE);
    }
  }

  @Override
  public void onFail(String reason) {
    ToastUtils.showToast(reason);
    // Past page 1, a failure stops the load-more spinner and sets page one below the requested
    // page, so the next load-more asks for that page again.
    if (fragment.page == 1) {
      fragment.pullLayout.setRefreshComplete();
    } else {
      fragment.pullLayout.setLoadMoreComplete();
      fragment.page = model.getPage_info().page - 1;
    }
  }
}
