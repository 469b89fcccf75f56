/*
 * Runs a customer search inside a full-width dialog. The user picks a search mode (customer name,
 * contact name or contact mobile) from the tip rows and types into the search box, and results of
 * each request arrive at filterResultCallback. onCreateView binds the views, builds filterRequest,
 * then calls initView, which reads the open-sea arguments and sets up focus, the text watcher, the
 * adapter and item clicks; refresh and touch listeners are added after that. When
 * onCustomerChangeSuccess or onContactIncrementComplete fires, the paging in filterRequest goes
 * back to page 1 and the search is sent again, with open-sea parameters added if the dialog was
 * opened for an open sea.
 */
package com.dalrinor.crm2.sale.controller.ui.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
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

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.dalrinor.R;
import com.dalrinor.core.utils.KeyboardUtils;
import com.dalrinor.core.utils.dialog.BaseDialogFragment;
import com.dalrinor.crm2.sale.controller.adapter.CustomerFilterListAdapter;
import com.dalrinor.crm2.sale.controller.adapter.PermissionCustomerFilterAdapter;
import com.dalrinor.crm2.sale.controller.ui.activity.NormalCustomerDetailActivity;
import com.dalrinor.crm2.sale.controller.ui.activity.SeaCustomerDetailActivity;
import com.dalrinor.crm2.sale.interfaces.notify.ContactIncrementListener;
import com.dalrinor.crm2.sale.interfaces.notify.CustomerChangeListener;
import com.dalrinor.crm2.sale.manager.dataManager.ContactManager;
import com.dalrinor.crm2.sale.manager.dataManager.CustomerDataManager;
import com.dalrinor.crm2.sale.model.bean.CommonFilterBean;
import com.dalrinor.crm2.sale.model.bean.CustomerFilterListBean;
import com.dalrinor.crm2.sale.model.request.CustomerFilterRequest;
import com.dalrinor.crm2.sale.model.request.dto.PageInfoModel;
import com.dalrinor.crm2.sale.utils.callback.ResultCallBack;
import com.dalrinor.view.SearchEditText;
import com.telnozo.view.pulltorefresh.PullToRefreshLayout;
import com.telnozo.view.pulltorefresh.PullableListView;

import app.misc.utils.SoftInputUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * @description 客户搜索
 */
public class SearchDialogCustomerFragment extends BaseDialogFragment implements CustomerChangeListener,
        ContactIncrementListener {


    /**
     * View fields assigned by SearchDialogCustomerFragment_ViewBinding in the same package and
     * nulled by its unbind, so they are only usable between onCreateView and onDestroyView.
     */
    ImageView ivCrmSearchBack;
    SearchEditText crmSearch;
    LinearLayout llySearch;
    TextView crmSearchCancel;
    LinearLayout searchViewLy;
    LinearLayout llyCrmSearchCustomerName;
    LinearLayout llyCrmSearchContactName;
    LinearLayout llyCrmSearchContactMobile;
    LinearLayout llyCrmSearchTips;
    FrameLayout crmTransfer;
    LinearLayout llyEmptyViewSearch;
    TextView tvCustomerCount;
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
    LinearLayout llyImgSearchTip;

    /**
     * Returned by ButterKnife.bind in onCreateView and used once in onDestroyView.
     */
    Unbinder unbinder;

    //筛选的数据
    protected List<CommonFilterBean> commonFilterList = new ArrayList<>();

    /**
     * Created by initAdapter from commonFilterList: the plain adapter, or for an open sea whatever
     * createOpenSeaAdapter returns.
     */
    protected CustomerFilterListAdapter adapter;
    /**
     * Built by createFilterRequest in onCreateView. Its page_info is reset and the request resent
     * on every change notification.
     */
    protected CustomerFilterRequest filterRequest;

    public String tipLabel;

    /**
     * 1,客户搜索2,联系人搜索，3,联系人手机搜索
     */
    protected int searchType;

    //是否是公海
    private boolean isOpenSea;

    /**
     * Read together with isOpenSea from the arguments in initView. Bundle returns false and 0 for
     * missing keys, so without arguments the dialog searches as a non-open-sea dialog.
     */
    private long openSeaId;

    TextWatcher searchTextWatcher = new SearchCustomerTextWatcher(this);

    protected ResultCallBack<CustomerFilterListBean> filterResultCallback = new SearchCustomerListCallback(this);

    private AdapterView.OnItemClickListener itemClickListener = new SearchCustomerItemClickListener(this);

    /**
     * Sets the open-sea flag to 1 and the id only when isOpenSea is true; otherwise those fields
     * keep whatever they held. The search is sent in both cases. requestCustomerFilter sends
     * filterRequest, not this argument, so both callers pass filterRequest itself.
     */
    protected void applyOpenSeaParams(CustomerFilterRequest request) {
        if (isOpenSea) {
            request.is_open_sea = 1;
            request.open_sea_id = openSeaId;
        }
        requestCustomerFilter();
    }

    /**
     * The arguments are read before initAdapter because it chooses the adapter from isOpenSea. An
     * open-sea dialog hides the tip rows.
     */
    protected void initView() {
        if (getArguments() != null) {
            isOpenSea = getArguments().getBoolean("is_open_sea");
            openSeaId = getArguments().getLong("open_sea_id");
            if (isOpenSea) {
                llyCrmSearchTips.setVisibility(View.GONE);
            }

        }
        crmSearch.setFocusable(true);
        crmSearch.requestFocus();
        SoftInputUtils.toggleSoftInputDelayed(crmSearch,false);
        crmSearch.addTextChangedListener(getTextWatcher());

        initAdapter();

        // Pull-down refresh is turned off on the list.
        plvCrmSearch.setOnItemClickListener(getItemClickListener());
        plvCrmSearch.setPullEnabled(false);
    }


    /**
     * An override of createOpenSeaAdapter must return a subtype of CustomerFilterListAdapter,
     * because the result is stored in the adapter field.
     */
    protected void initAdapter() {
        if (isOpenSea) {
            adapter = createOpenSeaAdapter();
        } else {
            adapter = new CustomerFilterListAdapter(getContext(), null, commonFilterList);
        }
        plvCrmSearch.setAdapter(adapter);
    }


    protected PermissionCustomerFilterAdapter createOpenSeaAdapter() {
        return new PermissionCustomerFilterAdapter(getContext(), null, commonFilterList);
    }


    protected void requestCustomerFilter() {
        CustomerDataManager.getInstance().customerFilter(filterRequest, filterResultCallback);
    }

    /**
     * The window attributes are set before super. Decor padding is zeroed and the width set to
     * match the parent, so the dialog spans the full width while its height fits the content.
     * Nothing changes if there is no window.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        Window window = getDialog().getWindow();
        if (window != null) {
            //去除dialog的padding
            window.getDecorView().setPadding(0, 0, 0, 0);
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
            window.setAttributes(lp);
        }
        super.onActivityCreated(savedInstanceState);
    }

    /**
     * Resets paging to page 1 with a limit of 20, and id and identity at 0, then resends. A search
     * that had reached page 3, for example, starts over at page 1. This requires filterRequest and
     * its page_info to be non-null, so onCreateView must have run first.
     */
    @Override
    public void onContactIncrementComplete() {
        CustomerFilterRequest request = filterRequest;
        PageInfoModel pageInfo = request.page_info;
        pageInfo.limit = 20;
        pageInfo.id = 0L;
        pageInfo.page = 1;
        pageInfo.identity = 0L;
        applyOpenSeaParams(request);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_crm_customer_search, container);
        unbinder = ButterKnife.bind(this, view);

        // The request exists before initView and setupListeners run, so anything they attach finds
        // it already in place. searchType starts at 1, the customer-name mode.
        filterRequest = createFilterRequest();
        searchType = 1;

        initView();

        setupListeners();

        // Checked after initView, so a subclass that returns true overrides the visibility
        // initView left.
        if (shouldHideTips()) {
            llyCrmSearchTips.setVisibility(View.GONE);
        }

        return view;
    }

    /**
     * Same paging reset and resend as onContactIncrementComplete, triggered by a customer change
     * instead.
     */
    @Override
    public void onCustomerChangeSuccess() {
        CustomerFilterRequest request = filterRequest;
        PageInfoModel pageInfo = request.page_info;
        pageInfo.limit = 20;
        pageInfo.id = 0L;
        pageInfo.page = 1;
        pageInfo.identity = 0L;
        applyOpenSeaParams(request);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    /**
     * Back restores the default hint and tips, clears the text and returns to mode 1. Clearing the
     * text also notifies the registered TextWatcher. Each mode row hides the tips, shows back and
     * sets its own hint and searchType (1, 2 or 3). Other ids are ignored.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_crm_search_back:
                llyCrmSearchTips.setVisibility(View.VISIBLE);
                llyImgSearchTip.setVisibility(View.GONE);
                ivCrmSearchBack.setVisibility(View.GONE);
                //显示提示
                crmSearch.setHint(R.string.crm_search_tip_hint_default);
                //清空搜索内容
                crmSearch.setText("");
                tvCustomerCount.setText("");
                searchType = 1;
                break;
            case R.id.crm_search_cancel:
                // The keyboard is hidden before dismiss, while the search box is still attached.
                KeyboardUtils.hideSoftInput(getActivity(), crmSearch);
                dismiss();
                break;
            case R.id.lly_crm_search_customer_name:
                llyCrmSearchTips.setVisibility(View.GONE);
                llyImgSearchTip.setVisibility(View.VISIBLE);
                //显示返回按钮
                ivCrmSearchBack.setVisibility(View.VISIBLE);
                //提示变为客户名称请输入
                crmSearch.setHint(R.string.crm_search_tip_hint_customer_name);
                tvCustomerCount.setText("");
                searchType = 1;
                break;
            case R.id.lly_crm_search_contact_name:
                llyCrmSearchTips.setVisibility(View.GONE);
                llyImgSearchTip.setVisibility(View.VISIBLE);
                //显示返回按钮
                ivCrmSearchBack.setVisibility(View.VISIBLE);
                //提示变为联系人名称请输入
                crmSearch.setHint(R.string.crm_search_tip_hint_contact_name);
                tvCustomerCount.setText("");
                searchType = 2;
                break;
            case R.id.lly_crm_search_contact_mobile:
                llyCrmSearchTips.setVisibility(View.GONE);
                llyImgSearchTip.setVisibility(View.VISIBLE);
                //显示返回按钮
                ivCrmSearchBack.setVisibility(View.VISIBLE);
                //提示变为联系人电话请输入
                crmSearch.setHint(R.string.crm_search_tip_hint_contact_mobile);
                tvCustomerCount.setText("");
                searchType = 3;
                break;
        }
    }

    protected AdapterView.OnItemClickListener getItemClickListener() {
        return itemClickListener;
    }

    protected TextWatcher getTextWatcher() {
        return searchTextWatcher;
    }

    /**
     * 创建 filterRequest
     */
    protected CustomerFilterRequest createFilterRequest() {
        return new CustomerFilterRequest();
    }

    /**
     * Registers this object with both data managers as a change listener. unregister removes it
     * from the same two managers.
     */
    @Override
    protected void register() {
        CustomerDataManager.getInstance().register(this);
        ContactManager.getInstance().register(this);
    }

    /**
     * Calls refreshFinish with 0 on the pull layout.
     */
    public void startRefreshing() {
        ptrlCmSerch.refreshFinish(0);
    }

    /**
     * 显示Dialog
     */
    public void show(FragmentManager fragmentManager) {
        show(fragmentManager, null);
    }

    
    protected void setupListeners() {
        ptrlCmSerch.setOnRefreshListener(new SearchCustomerRefreshListener(this));

        plvCrmSearch.setOnTouchListener(new SearchCustomerTouchListener(this));
    }

    @Override
    protected void unregister() {
        CustomerDataManager.getInstance().unregister(this);
        ContactManager.getInstance().unregister(this);
    }

    /**
     * Uses the searchType argument, not the field: 1 gives "客户名称", 2 gives "联系人名称", 3 gives
     * "联系人电话", and any other value gives an empty label. For example, 2 with attrResult 5 calls
     * getLightTipTitle("联系人名称", 5, tipLabel, "客户").
     */
    @SuppressLint("DefaultLocale")
    protected SpannableStringBuilder buildSearchTip(int searchType, int attrResult) {
        String tipName = "";
        switch (searchType) {
            case 1:
                tipName = "客户名称";
                break;
            case 2:
                tipName = "联系人名称";
                break;
            case 3:
                tipName = "联系人电话";
                break;
        }
        String after = "客户";
        return getLightTipTitle(tipName, attrResult, tipLabel, after);
    }

    protected void openCustomerDetail(CommonFilterBean data) {
        // An owner_uid of -1 opens the sea-customer detail screen. Any other value, for example 7,
        // opens the normal detail screen. Both screens get data.id.
        if (data.owner_uid != -1L) {
            //跳转到非公海详情
            NormalCustomerDetailActivity.start(getActivity(), data.id);
        } else {
            //跳转到公海详情
            SeaCustomerDetailActivity.start(getActivity(), data.id);
        }
    }

    /**
     * 是否要隐藏掉搜索提示框 供子类使用
     */
    protected boolean shouldHideTips() {
        // By default the tips stay visible. A subclass returns true to hide them after
        // onCreateView has built the view.
        return false;
    }

}
