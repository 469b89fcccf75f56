/*
 * Searches card service forms by a keyword in one of three fields. Tapping a type in the picker
 * panel calls onClick, which sets searchType and the hint. Each text change calls
 * searchTextChange: empty text clears the results, other text calls refreshSearch, which resets
 * paging and sends a paged request through requestFormList. The request goes out with a
 * CardFormListCallback built from this fragment and the request. Paging state and resultList are
 * package-private, so that callback and the CardFormSearchPullListener in this package can reach
 * them. buildTipTitle labels the result count by the chosen field.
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
import com.dalrinor.crm2.sale.model.bean.ConditionFilterModel;
import com.dalrinor.view.DividerItemDecoration;
import com.dalrinor.view.PullLayoutView;
import com.dalrinor.workspace.card.adapter.FormListItemDelegate;
import com.dalrinor.workspace.card.model.bean.FormListBean;
import com.dalrinor.workspace.card.model.http.request.CardFormListRequest;
import com.dalrinor.workspace.card.model.manager.CardDataManager;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;

import java.util.ArrayList;
import java.util.List;

public class CardFormSearchDialogFragment extends BaseSearchDialogFragment implements View.OnClickListener {

    /**
     * The adapter wraps resultList itself, so every change to that list must be followed by a
     * notify call before it shows on screen.
     */
    MultiItemTypeAdapter adapter;
    private FormListItemDelegate searchItemDelegate;
    List<FormListBean> resultList = new ArrayList<>();
    private String searchKeyword;
    /**
     * pageIdentity and page are sent in each request's PageInfo. refreshSearch resets them to 0
     * and 1.
     */
    long pageIdentity = 0;
    int page = 1;
    /**
     * Starts at 1 and is set back to 1 by searchBackClickListener. A value outside 1 to 3 selects
     * "product_title" in requestFormList but leaves an empty label in buildTipTitle.
     */
    private int searchType = 1;
    private RelativeLayout searchTypeLayout;
    // 1:微信名称;2:服务编号;3:产品名称

    private LinearLayout formNumLayout, weChatLayout, productLayout, searchTipLayout;

    @Override
    protected void configContentLayout() {
        super.configContentLayout();
        viewSearchText.setHint("默认按微信名称搜");
        adapter = new MultiItemTypeAdapter(getContext(), resultList);
        searchItemDelegate = new FormListItemDelegate();
        adapter.addItemViewDelegate(searchItemDelegate);
        layoutRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // The list divider is 2 thick and colored #EEEEEE.
        layoutRecyclerView.addItemDecoration(new DividerItemDecoration(getContext(), LinearLayoutManager.HORIZONTAL, 2, Color.parseColor("#EEEEEE")));
        layoutRecyclerView.setAdapter(adapter);
        adapter.notifyDataSetChanged();
    }

    @Override
    protected PullLayoutView.PullListener getPullListener() {
        return new CardFormSearchPullListener(this);
    }

    @Override
    protected int getSearchTypeLayout() {
        return R.layout.layout_card_form_search_type;
    }

    @Override
    public void onClick(View v) {
        // Picking a type hides the picker, shows the back arrow and tip, and clears the old result
        // count.
        searchTypeLayout.setVisibility(View.GONE);
        ivSearchBack.setVisibility(View.VISIBLE);
        searchTipLayout.setVisibility(View.VISIBLE);
        tvSearchResultCount.setText("");
        // Only the three type layouts registered in wrapSearchTypeLayout reach this switch. Any
        // other id leaves searchType and the hint unchanged.
        switch (v.getId()) {
            case R.id.lly_type_we_chat:
                viewSearchText.setHint("按微信名称搜");
                searchType = 1;
                break;
            case R.id.lly_type_form_num:
                viewSearchText.setHint("按服务编号搜");
                searchType = 2;
                break;
            case R.id.lly_type_product:
                viewSearchText.setHint("按产品名称搜");
                searchType = 3;
                break;
        }
    }

    @Override
    protected void searchBackClickListener() {
        // Restores the starting state: picker shown, tip and back arrow hidden, default hint,
        // empty text and type 1.
        searchTypeLayout.setVisibility(View.VISIBLE);
        searchTipLayout.setVisibility(View.GONE);
        ivSearchBack.setVisibility(View.GONE);
        viewSearchText.setHint("默认按微信名称搜");
        viewSearchText.setText("");
        tvSearchResultCount.setText("");
        searchType = 1;
    }

    @Override
    protected void searchCancelClickListener() {
        // The soft keyboard is hidden before the dialog is dismissed.
        KeyboardUtils.hideSoftInput(getActivity(), viewSearchText);
        dismiss();
    }

    @Override
    protected void searchTextChange(String text) {
        // The keyword is stored first because requestFormList and buildTipTitle read it from the
        // field.
        searchKeyword = text;
        if (TextUtils.isEmpty(text)) {
            // Empty text sends no request. It clears the results and shows the search panel again.
            resultList.clear();
            adapter.notifyDataSetChanged();
            layoutContent.setVisibility(View.GONE);
            layoutSearchPanel.setVisibility(View.VISIBLE);
        } else {
            layoutContent.setVisibility(View.VISIBLE);
            layoutSearchPanel.setVisibility(View.GONE);
            // Any non-empty change restarts from the first page. It does not append to the current
            // results.
            refreshSearch();
        }
    }

    @Override
    protected void wrapSearchTypeLayout(View rootView) {
        // These lookups must run before onClick or searchBackClickListener, because both use
        // searchTypeLayout and searchTipLayout.
        formNumLayout = (LinearLayout) rootView.findViewById(R.id.lly_type_form_num);
        weChatLayout = (LinearLayout) rootView.findViewById(R.id.lly_type_we_chat);
        productLayout = (LinearLayout) rootView.findViewById(R.id.lly_type_product);
        searchTipLayout = (LinearLayout) rootView.findViewById(R.id.layout_img_search_tip);
        searchTypeLayout = (RelativeLayout) rootView.findViewById(R.id.layout_search_type);

        formNumLayout.setOnClickListener(this);
        weChatLayout.setOnClickListener(this);
        productLayout.setOnClickListener(this);
    }

    /**
     * 请求表单列表数据
     */
    final void requestFormList() {

        // Page size is fixed at 20. page and pageIdentity come from fields, so one method serves
        // the first page and any later page.
        CardFormListRequest request = new CardFormListRequest();
        PageInfo pageInfo = new PageInfo();
        pageInfo.page = page;
        pageInfo.identity = pageIdentity;
        pageInfo.limit = 20;
        request.page_info = pageInfo;
        // Maps searchType to the request key: 2 gives "form_no", 1 gives "wechat_name", and any
        // other value gives "product_title". For example, searchType 3 falls to the last branch.
        String key = "wechat_name";
        if (searchType == 2) {
            key = "form_no";
        } else if (searchType == 1) {
            key = "wechat_name";
        } else {
            key = "product_title";
        }

        request.setSearchCondition(new ConditionFilterModel(key, searchKeyword, 3));
        // The callback receives both this fragment and the exact request it answers.
        CardDataManager.getInstance().asyncFetchFormList(request, new CardFormListCallback(this, request));
    }

    final void refreshSearch() {
        // Load-more is switched back on before paging restarts at page 1 with identity 0.
        plView.setPullLayoutLoadMoreEnable(true);
        page = 1;
        pageIdentity = 0;
        requestFormList();
    }

    @SuppressLint("DefaultLocale")
    protected SpannableStringBuilder buildTipTitle(int size) {
        String ke = "";
        if (searchType == 1) {
            ke = "微信名";
        } else if (searchType == 2) {
            ke = "服务编号";
        } else if (searchType == 3) {
            ke = "产品名称";
        }
        return getLightTipTitle(ke, size, searchKeyword, "服务");
    }
}
