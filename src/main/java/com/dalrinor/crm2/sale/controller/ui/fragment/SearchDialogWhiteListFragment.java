/*
 * White-list customer search built on SearchDialogCustomerFragment. Typing goes to
 * WhiteListSearchWatcher and pull gestures go to WhiteListRefreshListener. loadWhiteList asks
 * WhiteListManager for a page filtered by name, and its callback passes each page to onListLoaded.
 * onListLoaded replaces or extends itemList and updates the count and empty views.
 * moveOutWhiteList and openCustomerDetail both read selectedItem without a null check, so it must
 * be set before either runs.
 */
package com.dalrinor.crm2.sale.controller.ui.fragment;

import app.recycler.base.MultiItemAdapter;

import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;

import com.dalrinor.core.utils.BaseItemViewType;
import com.dalrinor.crm2.sale.controller.type.WhiteListItemType;
import com.dalrinor.crm2.sale.controller.ui.activity.WhiteCustomerDetailActivity;
import com.dalrinor.crm2.sale.manager.dataManager.WhiteListManager;
import com.dalrinor.crm2.sale.model.bean.CommonListBean;
import com.dalrinor.crm2.sale.model.bean.ConditionFilterModel;
import com.dalrinor.crm2.sale.model.request.WhiteListGetRequest;
import com.dalrinor.crm2.sale.model.request.dto.PageInfoModel;
import com.dalrinor.crm2.sale.model.vo.WhiteListBiz;

import java.util.ArrayList;
import java.util.List;

/**
 * Description:客戶搜索Fragment
 */
public class SearchDialogWhiteListFragment extends SearchDialogCustomerFragment implements AdapterView.OnItemClickListener {

    WhiteListItemType itemDelegate;
    protected List<WhiteListBiz> itemList = new ArrayList<>();
    protected MultiItemAdapter<WhiteListBiz> listAdapter;
    protected WhiteListBiz selectedItem;
    public PageInfoModel pageInfo = new PageInfoModel();
    /**
     * keyword is handed to itemDelegate on every load in onListLoaded.
     */
    public String keyword = "";

    protected BaseItemViewType.OnItemViewClickListener itemViewClickListener = new WhiteListItemClickListener(this);

    BaseItemViewType.OnItemChildViewClickListener itemChildClickListener = new WhiteListChildClickListener(this);

    protected void loadWhiteList(PageInfoModel model, String searchText) {
        // One condition on the "name" field carries the search text. The 3 is passed to
        // ConditionFilterModel unchanged.
        List<ConditionFilterModel> conditions = ConditionFilterModel.createConditionModels(new ConditionFilterModel("name", searchText, 3));
        WhiteListGetRequest request = new WhiteListGetRequest(conditions, model);
        // The same PageInfoModel goes to both the request and the callback. So the callback sees
        // the paging position the request was made with.
        WhiteListManager.getInstance().getWhiteListPage(request, new SearchWhiteListCallback(this, model));
    }

    protected void moveOutWhiteList(String reason) {
        List<Long> list = new ArrayList<>();
        // Only the selected customer's id is sent, wrapped in a list because the manager call
        // takes a list.
        list.add(selectedItem.customer_id);

        WhiteListManager.getInstance().CustomerMoveOutWhiteList(list, reason, new WhiteListResetCallback(this));
    }

    @Override
    protected void initAdapter() {
        // The adapter is built over itemList itself. So onListLoaded changes the list in place and
        // then only needs notifyDataSetChanged.
        listAdapter = new MultiItemAdapter<>(getContext(), itemList);
        itemDelegate = new WhiteListItemType(getContext(), getItemViewType());
        itemDelegate.setOnItemClickListener(itemViewClickListener);
        itemDelegate.setOnItemChildViewClickListener(itemChildClickListener);
        listAdapter.addItemViewDelegate(itemDelegate);
        plvCrmSearch.setAdapter(listAdapter);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        com.telnozo.utils.log.e(" 查看详情");
    }

    @Override
    protected TextWatcher getTextWatcher() {
        return new WhiteListSearchWatcher(this);
    }

    @Override
    protected void setupListeners() {
        ptrlCmSerch.setOnRefreshListener(new WhiteListRefreshListener(this));
    }

    protected void openCustomerDetail() {
        WhiteCustomerDetailActivity.start(getContext(), selectedItem);
    }

    /**
     * An offset of 0 means a first page, so earlier rows are dropped. Any other offset is a
     * load-more: the pull-up footer is finished and rows are appended. For example, 20 rows at
     * offset 0 leave 20 items, and a following non-zero offset with 15 rows leaves 35.
     */
    public void onListLoaded(long offset, CommonListBean<WhiteListBiz>  commonListBean) {

        if (offset == 0) {
            itemList.clear();
        } else {
            ptrlCmSerch.loadmoreFinish(0);
        }
        itemList.addAll(commonListBean.list);
        // The keyword is set before the adapter refresh, so rows drawn next use the current search
        // text.
        itemDelegate.setKeyword(keyword);
        listAdapter.notifyDataSetChanged();

        // An empty result hides the list and the count and shows the empty-search view. Otherwise
        // the count text is built from the server's total_count, not from the number of rows
        // loaded.
        if (itemList.isEmpty()) {
            tvCustomerCount.setText("");
            ptrlCmSerch.setVisibility(View.GONE);
            tvCustomerCount.setVisibility(View.GONE);
            llyEmptyViewSearch.setVisibility(View.VISIBLE);
        } else {
            tvCustomerCount.setVisibility(View.VISIBLE);
            tvCustomerCount.setText(buildSearchTip(1, commonListBean.total_count));
            ptrlCmSerch.setVisibility(View.VISIBLE);
            llyEmptyViewSearch.setVisibility(View.GONE);
        }
    }

    @Override
    protected boolean shouldHideTips() {
        return true;
    }

    /**
     * This view type id is passed to WhiteListItemType in initAdapter. Subclasses may override it
     * to pass another value.
     */
    protected int getItemViewType() {
        return 1;
    }


    @Override
    protected AdapterView.OnItemClickListener getItemClickListener() {
        // The fragment is its own item click handler, so row taps reach onItemClick, which only
        // logs.
        return this;
    }
}
