/*
 * Search dialog for card orders. The user picks a search field, types keywords, and each non-empty
 * change restarts paging and fetches page 1 into orderList, which the adapter renders through
 * CardOrderItemDelegate. searchType is set in onClick and reset in searchBackClickListener. It
 * decides both which keyword field the request carries and which label buildSearchTipTitle shows.
 * The paging state, page and identity, lives on the fragment and is read by loadOrders when each
 * request is built.
 */
package com.dalrinor.workspace.card.controller.fragment;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.support.v7.widget.LinearLayoutManager;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.dalrinor.R;
import com.dalrinor.common.bean.PageInfo;
import com.dalrinor.core.utils.KeyboardUtils;
import com.dalrinor.core.utils.dialog.BaseSearchDialogFragment;
import com.dalrinor.foundation.utils.SizeUtils;
import com.dalrinor.view.DividerItemDecoration;
import com.dalrinor.view.PullLayoutView;
import com.dalrinor.workspace.card.adapter.CardOrderItemDelegate;
import com.dalrinor.workspace.card.model.CardManager;
import com.dalrinor.workspace.card.model.bean.CardOrderListBean;
import com.dalrinor.workspace.card.model.http.request.CardOrderListRequest;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;

import java.util.ArrayList;
import java.util.List;

public class CardOrderSearchDialogFragment extends BaseSearchDialogFragment implements View.OnClickListener {

    private RelativeLayout layoutSearchType;
    private LinearLayout llTypeOrderNum;
    private LinearLayout llTypeWeChat;
    private LinearLayout layoutImgSearchTip;

    /**
     * Backing list for the adapter built in configContentLayout. It, adapter, page and identity
     * are package-private, so other classes in this package can reach them.
     */
    List<CardOrderListBean> orderList = new ArrayList<>();
    MultiItemTypeAdapter adapter;
    private CardOrderItemDelegate itemDelegate;

    /**
     * Sent in every PageInfo. resetAndLoad puts them back to page 1 and identity 0.
     */
    long identity;
    int page;
    private String searchText;


    /**
     * 1: 订单编号, 2: 微信名称
     */
    private int searchType = 1;

    /**
     * Runs the base setup first, then attaches a vertical list with a transparent 10dp divider.
     * The hint matches the default searchType of 1.
     */
    @Override
    protected void configContentLayout() {
        super.configContentLayout();
        viewSearchText.setHint("默认按订单编号搜索");
        adapter = new MultiItemTypeAdapter<CardOrderListBean>(getContext(), orderList);
        itemDelegate = new CardOrderItemDelegate();
        adapter.addItemViewDelegate(itemDelegate);
        layoutRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        layoutRecyclerView.addItemDecoration(new DividerItemDecoration(getContext(),
                0, SizeUtils.dp2px(getContext(), 10.0F), Color.parseColor("#00000000")));
        layoutRecyclerView.setAdapter(adapter);
        adapter.notifyDataSetChanged();
    }

    @Override
    protected PullLayoutView.PullListener getPullListener() {
        return new CardOrderSearchPullListener(this);
    }

    /**
     * Handles taps on the two type rows wired in wrapSearchTypeLayout. It swaps the picker for the
     * back arrow and tip, then sets searchType to 1 (order number) or 2 (WeChat name). Any other
     * view id still changes the visibility but leaves searchType as it was.
     */
    @Override
    public void onClick(View v) {
        layoutSearchType.setVisibility(View.GONE);
        ivSearchBack.setVisibility(View.VISIBLE);
        layoutImgSearchTip.setVisibility(View.VISIBLE);
        tvSearchResultCount.setText("");

        switch (v.getId()) {
            case R.id.lly_type_order_num: {
                viewSearchText.setHint("按订单编号搜");
                searchType = 1;
            }
            break;

            case R.id.lly_type_we_chat: {
                viewSearchText.setHint("按微信名称搜");
                searchType = 2;
            }
            break;
        }
    }

    /**
     * Reverses onClick: it shows the picker again, clears the text and the count, and restores the
     * default hint with searchType 1.
     */
    @Override
    protected void searchBackClickListener() {
        layoutSearchType.setVisibility(View.VISIBLE);
        layoutImgSearchTip.setVisibility(View.GONE);
        ivSearchBack.setVisibility(View.GONE);
        viewSearchText.setHint("默认按订单编号搜索");
        viewSearchText.setText("");
        tvSearchResultCount.setText("");
        searchType = 1;
    }

    @Override
    protected void searchCancelClickListener() {
        //关闭键盘
        KeyboardUtils.hideSoftInput(getActivity(), viewSearchText);
        //关闭dialog
        this.dismiss();

    }

    /**
     * Empty keywords clear the list and return to the search panel without a request. Any other
     * text shows the results area and starts over at page 1.
     */
    @Override
    protected void searchTextChange(String keywords) {
        searchText = keywords;
        if (TextUtils.isEmpty(searchText)) {
            orderList.clear();
            adapter.notifyDataSetChanged();
            layoutContent.setVisibility(View.GONE);
            layoutSearchPanel.setVisibility(View.VISIBLE);
        } else {
            layoutContent.setVisibility(View.VISIBLE);
            layoutSearchPanel.setVisibility(View.GONE);
            //订单搜索
            resetAndLoad();
        }
    }

    /**
     * Looks up views in the view inflated from getSearchTypeLayout. onClick and
     * searchBackClickListener dereference these fields, so this must have run first.
     */
    @Override
    protected void wrapSearchTypeLayout(View view) {
        llTypeOrderNum = view.findViewById(R.id.lly_type_order_num);
        llTypeWeChat = view.findViewById(R.id.lly_type_we_chat);
        layoutSearchType = view.findViewById(R.id.layout_search_type);
        layoutImgSearchTip = view.findViewById(R.id.layout_img_search_tip);

        //监听点击
        llTypeOrderNum.setOnClickListener(this);
        llTypeWeChat.setOnClickListener(this);
    }

    /**
     * Asks for 20 rows of the current page, with the keyword in the field chosen by searchType.
     * The async callback is given both this fragment and the request it answers.
     */
    final void loadOrders() {
        CardOrderListRequest requestModel = new CardOrderListRequest();
        PageInfo pageInfo = new PageInfo();
        pageInfo.page = page;
        pageInfo.limit = 20;
        pageInfo.identity = identity;
        requestModel.page_info = pageInfo;
        requestModel.setSearchKeyWord(searchType, searchText);
        CardManager.getInstance().getDataManager().asyncFetchOrderList(requestModel, new CardOrderListCallback(this, requestModel));
    }

    final void resetAndLoad() {
        page = 1;
        identity = 0;
        loadOrders();
    }

    /**
     * Maps searchType to its label: 1 gives order number, 2 gives WeChat name, and any other value
     * leaves the label empty. getLightTipTitle then combines the label with total and searchText.
     */
    @SuppressLint("DefaultLocale")
    protected SpannableStringBuilder buildSearchTipTitle(int total) {
        String tip = "";
        switch (searchType) {
            case 1: {
                tip = "订单编号";
            }
            break;

            case 2: {
                tip = "微信名称";
            }
            break;
        }

        return getLightTipTitle(tip, total, searchText, "订单");
    }

    @Override
    protected int getSearchTypeLayout() {
        return R.layout.layout_card_order_search_type;
    }
}
