/*
 * Applies one page of red packet search results to RedPacketDialogSearchDialog, or rolls its page
 * counter back on failure. Besides updating the list, it sets the result-count tip and hands the
 * current keyword to the item delegate.
 */
package com.dalrinor.workspace.card.controller.fragment;

import android.view.View;

import com.dalrinor.R;
import com.dalrinor.common.bean.CommonListBean;
import com.dalrinor.common.interfaces.HttpInterface;
import com.dalrinor.core.utils.ListUtils;
import com.dalrinor.foundation.utils.ToastUtils;
import com.dalrinor.workspace.card.model.bean.RedPacketBean;
import com.dalrinor.workspace.card.model.http.request.RedPacketListGetRequestModel;

class RedPacketSearchHttpCallback implements HttpInterface<CommonListBean<RedPacketBean>> {
  final RedPacketDialogSearchDialog dialog;

  final RedPacketListGetRequestModel model;

  RedPacketSearchHttpCallback(final RedPacketDialogSearchDialog dialog,
      final RedPacketListGetRequestModel model) {
    this.dialog = dialog;
    this.model = model;
  }

  @Override
  public void onSuccess(CommonListBean<RedPacketBean> data) {
    dialog.identity = data.getIdentity();
    if (dialog.page == 1) {
      dialog.items.clear();
    }

    dialog.items.addAll(data.getList());
    dialog.plView.setRefreshComplete();
    dialog.plView.setLoadMoreComplete();
    // The page size is fixed at 20 here, so a page of 15 rows closes load-more.
    if (data.getList().size() < 20) {
      dialog.plView.setLoadMoreEnd();
    }

    if (ListUtils.isEmpty(dialog.items)) {
      dialog.emptyView.showIcon(R.drawable.card_intelligent_red_packet_blank);
      dialog.tvSearchResultCount.setVisibility(View.GONE);
    } else {
      dialog.emptyView.setVisibility(View.GONE);
      dialog.tvSearchResultCount.setVisibility(View.VISIBLE);
      dialog.tvSearchResultCount.setText(dialog.getLightTipTitle("标题", data.getTotal_count(), dialog.keyword,"红包活动"));
      // The keyword reaches the delegate before notifyDataSetChanged below, so the rebound rows
      // see the current keyword.
      dialog.delegate.setKeyword(dialog.keyword);
    }

    // The redraw runs last, after the empty-state and delegate updates have been made.
    dialog.adapter.notifyDataSetChanged();
  }

  @Override
  public void onFail(String reason) {
    ToastUtils.showToast(reason);
    if (model.getPage_info().getPage() == 1) {
      dialog.plView.setRefreshComplete();
    } else {
      // Steps page back by one so the failed page is requested again on the next load-more.
      dialog.page = model.getPage_info().getPage() - 1;
      dialog.plView.setLoadMoreComplete();
    }
  }
}
