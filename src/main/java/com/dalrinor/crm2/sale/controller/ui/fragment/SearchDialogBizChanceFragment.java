/*
 * Runs a full-width search dialog over business opportunities (商机). onCreateView binds the views,
 * creates one BizChanceFilterRequest and picks search type 7, then initView wires the keyboard,
 * text watcher, adapter and item clicks, and setupRefresh attaches the refresh listener. Every
 * search goes through BizChanceDataManager.filterChances, with a callback that gets this fragment
 * and the request. The fragment listens to both CustomerDataManager and BizChanceDataManager, and
 * either change notification rewinds the shared request to its first page and searches again. Taps
 * on the tip rows switch searchType between 7 (opportunity name) and 1 (customer name).
 */
package com.dalrinor.crm2.sale.controller.ui.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentManager;
import android.text.SpannableStringBuilder;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.log.AppUtils2;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.dalrinor.R;
import com.dalrinor.core.utils.KeyboardUtils;
import com.dalrinor.core.utils.dialog.BaseDialogFragment;
import com.dalrinor.crm2.sale.controller.adapter.BizChanceFilterListAdapter;
import com.dalrinor.crm2.sale.interfaces.notify.BizChanceIncrementListener;
import com.dalrinor.crm2.sale.interfaces.notify.CustomerIncrementListener;
import com.dalrinor.crm2.sale.manager.dataManager.BizChanceDataManager;
import com.dalrinor.crm2.sale.manager.dataManager.CustomerDataManager;
import com.dalrinor.crm2.sale.model.bean.BizChanceFilterBean;
import com.dalrinor.crm2.sale.model.request.bizchance.BizChanceFilterRequest;
import com.dalrinor.crm2.sale.model.request.dto.PageInfoModel;
import com.dalrinor.view.SearchEditText;
import com.telnozo.view.pulltorefresh.PullToRefreshLayout;
import com.telnozo.view.pulltorefresh.PullableListView;

import java.util.ArrayList;
import java.util.List;

/**
 * 商机搜索界面
 */

public class SearchDialogBizChanceFragment extends BaseDialogFragment implements CustomerIncrementListener, BizChanceIncrementListener{

    /**
     * Read by getTipTitle to build the result title, but never assigned in this class, so it stays
     * null until other code holding the fragment sets it.
     */
    protected String searchKeyword;
    protected BizChanceFilterListAdapter adapter;
    /**
     * The one request reused for every search. It is created in onCreateView, so the change
     * callbacks below dereference it only after the view has been created.
     */
    protected BizChanceFilterRequest filterRequest;
    /**
     * Created with the fragment, so it is non-null when setupAdapter hands it to the adapter.
     */
    protected List<BizChanceFilterBean> bizChanceList = new ArrayList<BizChanceFilterBean>();
    /**
     * Query field selector: 7 matches opportunity names (the default) and 1 matches customer
     * names. getTipTitle turns these into labels.
     */
    protected int searchType;

    /**
     * These view fields are package-private because SearchDialogBizChanceFragment_ViewBinding
     * writes them directly. They are null before ButterKnife.bind runs and again after unbind.
     */
    ImageView ivCrmSearchBack;
    SearchEditText crmSearch;
    LinearLayout llySearch;
    TextView crmSearchCancel;
    LinearLayout searchViewLy;
    LinearLayout llySearchCustomerName;
    LinearLayout llySearchBizChanceName;
    LinearLayout llyCrmSearchTips;
    LinearLayout llyImgSearchTip;
    FrameLayout crmTransfer;
    LinearLayout llyEmptyViewSearch;
    TextView tvBizChanceCount;
    ImageView pullIcon;
    ImageView refreshingIcon;
    TextView stateTv;
    ImageView stateIv;
    RelativeLayout headView;
    PullableListView plvCrmSearch;
    ImageView pullupIcon;
    ImageView loadingIcon;
    TextView loadstateTv;
    ImageView loadstateIv;
    RelativeLayout loadmoreView;
    PullToRefreshLayout ptrlCmSerch;
    LinearLayout llyContent;

    Unbinder unbinder;

    /**
     * Built with this fragment when the fragment is constructed, and attached to crmSearch in
     * initView.
     */
    TextWatcher searchTextWatcher = new BizChanceSearchWatcher(this);
    private AdapterView.OnItemClickListener itemClickListener = new BizChanceItemClickListener(this);

    /**
     * Needs bound views, so it must run after ButterKnife.bind. It focuses the search box, passes
     * it to AppUtils2.toggleSoftInputDelayed, attaches the watcher, and then builds the adapter
     * and sets the row click listener.
     */
    private void initView(){
        crmSearch.setFocusable(true);
        crmSearch.requestFocus();
        AppUtils2.toggleSoftInputDelayed(crmSearch,false);
        crmSearch.addTextChangedListener(searchTextWatcher);
        setupAdapter();
        plvCrmSearch.setOnItemClickListener(itemClickListener);
    }

    private void setupAdapter(){
        adapter = new BizChanceFilterListAdapter(getActivity(), null, bizChanceList);
        plvCrmSearch.setAdapter(adapter);
    }

    /**
     * Turns off pull-down on the list. The refresh layout's listener is a BizChanceRefreshListener
     * built with this fragment.
     */
    protected void setupRefresh() {
        plvCrmSearch.setPullDownEnabled(false);
        ptrlCmSerch.setOnRefreshListener(new BizChanceRefreshListener(this));
    }

    /**
     * Strips the decor view's padding and sets the window to full width and content height before
     * calling the base class, so the dialog spans the screen horizontally.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        Window window = getDialog().getWindow();
        if (window != null) {
            window.getDecorView().setPadding(0, 0, 0, 0);
            WindowManager.LayoutParams wl = window.getAttributes();
            wl.width = WindowManager.LayoutParams.MATCH_PARENT;
            wl.height = WindowManager.LayoutParams.WRAP_CONTENT;
            window.setAttributes(wl);
        }

        super.onActivityCreated(savedInstanceState);
    }

    /**
     * Rewinds the shared request to the first page of 20 results (id 0, page 1, identity 0) and
     * reruns the search with the current filter.
     */
    @Override
    public void onBizChanceIncrementSuccess() {
        filterRequest.page_info.limit = 20;
        filterRequest.page_info.id = 0l;
        filterRequest.page_info.page = 1;
        filterRequest.page_info.identity = 0;
        search(filterRequest);
    }

    /**
     * Order matters here: views are bound first, the request and the default type are set before
     * initView and setupRefresh, and both of those rely on the bound list and refresh layout.
     */
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_crm_biz_chance_search, container);
        unbinder = ButterKnife.bind(this, view);
        filterRequest = new BizChanceFilterRequest();
        searchType = 7;
        initView();
        setupRefresh();
        return view;
    }

    /**
     * Same rewind and rerun as onBizChanceIncrementSuccess, triggered by customer changes, because
     * search type 1 matches opportunities by customer name.
     */
    @Override
    public void onCustomerIncrementComplete() {
        filterRequest.page_info.limit = 20;
        filterRequest.page_info.id = 0l;
        filterRequest.page_info.page = 1;
        filterRequest.page_info.identity = 0;
        search(filterRequest);
    }

    /**
     * Clears the ButterKnife bindings after the base class has torn down the view, which leaves
     * the view fields null.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    /**
     * Switches the search mode in response to taps on the bound clickable views. Only the cancel
     * case closes the dialog, and it hides the keyboard first.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            //返回
            case R.id.crm_search_cancel:
                KeyboardUtils.hideSoftInput(getActivity(), crmSearch);
                dismiss();
                break;
            //商机搜索标签默认
            case R.id.iv_crm_search_back:
                // The back case restores the default tips, hint and type 7 and empties both the
                // query text and the count title.
                llyCrmSearchTips.setVisibility(View.VISIBLE);
                llyImgSearchTip.setVisibility(View.GONE);
                ivCrmSearchBack.setVisibility(View.GONE);
                crmSearch.setHint(R.string.crm_search_tip_hint_biz_chance_default);
                // An EditText notifies its TextWatchers on setText, so clearing the text here also
                // reaches searchTextWatcher.
                crmSearch.setText("");
                tvBizChanceCount.setText("");
                searchType = 7;
                break;
            //搜索商机名称
            case R.id.lly_search_biz_chance_name:
                // Unlike back, this case keeps the current text. Only the tips, hint and title
                // change, and the type stays 7, the same value as the default mode.
                llyCrmSearchTips.setVisibility(View.GONE);
                llyImgSearchTip.setVisibility(View.VISIBLE);
                ivCrmSearchBack.setVisibility(View.VISIBLE);
                crmSearch.setHint(R.string.crm_search_tip_hint_biz_chance);
                tvBizChanceCount.setText("");
                searchType = 7;
                break;
            //搜索客户名称
            case R.id.lly_search_customer_name:
                llyCrmSearchTips.setVisibility(View.GONE);
                llyImgSearchTip.setVisibility(View.VISIBLE);
                ivCrmSearchBack.setVisibility(View.VISIBLE);
                crmSearch.setHint(R.string.crm_search_tip_hint_customer_name);
                tvBizChanceCount.setText("");
                // Type 1 switches matching to customer names. getTipTitle shows the customer-name
                // label for this type.
                searchType = 1;
                break;
            default:
                break;
        }
    }

    /**
     * Subscribes to both data managers so that customer and opportunity change callbacks rerun the
     * search. unregister removes the fragment from the same two singletons.
     */
    @Override
    protected void register() {
        CustomerDataManager.getInstance().register(this);
        BizChanceDataManager.getInstance().register(this);
    }

    /**
     * Shows the dialog without a fragment tag.
     */
    public void show(FragmentManager manager) {
        show(manager, null);
    }

    @Override
    protected void unregister() {
        CustomerDataManager.getInstance().unregister(this);
        BizChanceDataManager.getInstance().unregister(this);
    }

    /**
     * Passes the request object itself to SearchBizChanceCallback, so the callback sees the same
     * page_info that the change callbacks rewind.
     */
    final void search(BizChanceFilterRequest request) {
        BizChanceDataManager.getInstance().filterChances(request, new SearchBizChanceCallback(this, request));
    }

    /**
     * Maps 1 to the customer-name label and 7 to the opportunity-name label; any other type gives
     * an empty label. Example: type 7 with count 12 passes the opportunity-name label, 12,
     * searchKeyword and 商机 to getLightTipTitle.
     */
    @SuppressLint("DefaultLocale")
    protected SpannableStringBuilder getTipTitle(int type,int count) {
        String searchTypeText = "";
        switch (type) {
            case 1:
                searchTypeText = "客户名称";
                break;
            case 7:
                searchTypeText = "商机名称";
                break;
            default:
                break;
        }
        String keyword = this.searchKeyword;
        return getLightTipTitle(searchTypeText, count, keyword, "商机");
    }
}
