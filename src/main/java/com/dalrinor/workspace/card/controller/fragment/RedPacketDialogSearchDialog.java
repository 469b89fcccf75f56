/*
 * Search dialog that lists red packets by title. Each text change stores the keyword. Empty text
 * clears the results and shows the search panel; other text shows the content area and reloads
 * page 1. requestData builds a paged list request from keyword, page and identity and hands the
 * response to RedPacketSearchHttpCallback. Pull gestures go through RedPacketSearchPullListener
 * and item taps through RedPacketSearchItemClickListener. searchTextChange relies on the adapter
 * that configContentLayout creates.
 */
package com.dalrinor.workspace.card.controller.fragment;

import android.graphics.Color;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.View;

import com.dalrinor.common.bean.PageInfo;
import com.dalrinor.core.utils.BaseItemViewType;
import com.dalrinor.core.utils.KeyboardUtils;
import com.dalrinor.core.utils.dialog.BaseSearchDialogFragment;
import com.dalrinor.foundation.utils.SizeUtils;
import com.dalrinor.view.DividerItemDecoration;
import com.dalrinor.view.PullLayoutView;
import com.dalrinor.workspace.card.adapter.RedPacketItemDelegate;
import com.dalrinor.workspace.card.model.bean.RedPacketBean;
import com.dalrinor.workspace.card.model.http.request.RedPacketListGetRequestModel;
import com.dalrinor.workspace.card.model.manager.CardDataManager;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 红包搜索类
 */

public class RedPacketDialogSearchDialog extends BaseSearchDialogFragment {

    String keyword;
    List<RedPacketBean> items = new ArrayList<>();
    MultiItemTypeAdapter adapter;
    RedPacketItemDelegate delegate;
    /**
     * Page number sent with the next request; reloadFirstPage sets it to 1.
     */
    int page;
    /**
     * Identity value sent with each page request; it is reset to 0 whenever page 1 is requested.
     */
    long identity = 0;

    /**
     * Created by the field initializer, before configContentLayout hands it to the delegate.
     */
    private BaseItemViewType.OnItemViewClickListener itemClickListener = new RedPacketSearchItemClickListener(this);

    @Override
    protected void wrapSearchTypeLayout(View searchTypeLayout) {

    }

    @Override
    protected int getSearchTypeLayout() {
        return 0;
    }

    @Override
    protected void searchCancelClickListener() {
        KeyboardUtils.hideSoftInput(getActivity(), viewSearchText);
        dismiss();
    }

    @Override
    protected void searchTextChange(String text) {
        keyword = text;
        // Clearing the box empties items in place, which the adapter sees because it was built
        // over this same list.
        if (TextUtils.isEmpty(keyword)) {
            items.clear();
            adapter.notifyDataSetChanged();
            layoutContent.setVisibility(View.GONE);
            layoutSearchPanel.setVisibility(View.VISIBLE);
        } else {
            layoutContent.setVisibility(View.VISIBLE);
            layoutSearchPanel.setVisibility(View.GONE);
            reloadFirstPage();
        }
    }

    @Override
    protected void configContentLayout() {
        super.configContentLayout();

        this.viewSearchText.setHint("默认按活动标题搜索");

        adapter = new MultiItemTypeAdapter(getContext(), items);
        delegate = new RedPacketItemDelegate();
        delegate.setOnItemClickListener(itemClickListener);
        adapter.addItemViewDelegate(delegate);
        layoutRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // The divider colour has zero alpha, so the divider only adds 10dp of spacing between
        // rows.
        layoutRecyclerView.addItemDecoration(new DividerItemDecoration(getContext(), 0, SizeUtils.dp2px(getContext(), 10f), Color.parseColor("#00000000")));
        layoutRecyclerView.setAdapter(adapter);
        adapter.notifyDataSetChanged();

    }


    @Override
    protected PullLayoutView.PullListener getPullListener() {
        return new RedPacketSearchPullListener(this);
    }

    @Override
    protected void searchBackClickListener() {

    }

    final void requestData() {
        RedPacketListGetRequestModel model = new RedPacketListGetRequestModel();
        model.setTitle_filter(keyword);
        PageInfo pageInfo = new PageInfo();
        pageInfo.setPage(page);
        // A new search starts from identity 0 so the value from an earlier query is not reused.
        if (page == 1) {
            identity = 0;
        }
        pageInfo.setIdentity(identity);
        pageInfo.setLimit(20);
        model.setPage_info(pageInfo);

        CardDataManager.getInstance().getRedPacketList(model, new RedPacketSearchHttpCallback(this, model));
    }

    final void reloadFirstPage() {
        page = 1;
        requestData();
    }
}
