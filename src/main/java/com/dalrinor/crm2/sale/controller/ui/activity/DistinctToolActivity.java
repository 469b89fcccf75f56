/*
 * Search screen that looks up customers or contacts by keyword. The user picks a search type from
 * the tips rows: 1 for customer name, 2 for contact name, 3 for contact mobile. Results from
 * CustomerDataManager fill a RecyclerView that has one item delegate per kind. onCreate fixes the
 * order: default the type, read the intent, request the field-display settings, then prepare the
 * search box. setupRecyclerView builds its delegates from fieldShowBean, and searchRequest holds
 * the last request so onLoadMore can re-send it with the next page.
 */
package com.dalrinor.crm2.sale.controller.ui.activity;

import app.log.AppUtils2;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextWatcher;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dalrinor.R;
import com.dalrinor.core.utils.BaseItemViewType;
import com.dalrinor.crm2.sale.controller.type.DistinctContactItemType;
import com.dalrinor.crm2.sale.controller.type.DistinctCustomerItemType;
import com.dalrinor.crm2.sale.manager.dataManager.CustomerDataManager;
import com.dalrinor.crm2.sale.model.bean.DistinctFieldShowBean;
import com.dalrinor.crm2.sale.model.request.DistinctToolSearchRequest;
import com.dalrinor.view.PullLayoutView;
import com.dalrinor.view.SearchEditText;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.zhy.adapter.recyclerview.base.ItemViewDelegate;

import java.util.ArrayList;
import java.util.List;

public class DistinctToolActivity extends CRMBaseActivity implements PullLayoutView.PullListener {
    /**
     * These are intent extra keys; resultDataKey is read into resultData in initIntent.
     */
    public static String resultDataKey = "key_is_result_data";
    public static String resultCustomerIdKey = "result_customer_id";
    ImageView ivSearchBack;

    SearchEditText searchEditText;

    LinearLayout llySearch;

    TextView searchCancel;

    LinearLayout searchViewLy;

    LinearLayout llyCrmSearchCustomerName;

    LinearLayout llyCrmSearchContactName;

    LinearLayout llyCrmSearchContactMobile;

    LinearLayout llyCrmSearchTips;

    FrameLayout flTransfer;

    LinearLayout llyEmptyViewSearch;

    TextView tvResultTips;

    RecyclerView rvSearchList;

    PullLayoutView pvSearchLayout;

    LinearLayout llyContent;

    protected DistinctToolSearchRequest searchRequest;
    protected MultiItemTypeAdapter adapter;
    /**
     * Holds 1, 2 or 3 as set in onViewClicked; buildSearchTip maps the same numbers to labels.
     */
    protected int searchType;
    protected String searchKeyword;
    protected boolean resultData;
    protected DistinctFieldShowBean fieldShowBean;
    /**
     * Backing list shared with the adapter. Customer and contact rows can sit in it together, each
     * drawn by the delegate that accepts it.
     */
    protected List<Object> items = new ArrayList<>();
    protected DistinctCustomerItemType customerDelegate;
    protected DistinctContactItemType contactDelegate;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_distinct_tool);
        setToolBarVisible(false);
        ButterKnife.bind(this);
        // Set first, so a search typed before any tips row is tapped uses customer name.
        searchType = 1;
        initIntent();
        // The field-display settings arrive through DistinctFieldShowCallback; initView does not
        // use them.
        loadInitialData();
        initView();
    }

    private void initIntent() {
        resultData = getIntent().getBooleanExtra(resultDataKey, false);
    }

    protected void loadInitialData() {
        CustomerDataManager.getInstance().getDistinctFieldShow(new DistinctFieldShowCallback(this));
    }

    protected void setupRecyclerView() {
        adapter = new MultiItemTypeAdapter(this, items);
        rvSearchList.setLayoutManager(new LinearLayoutManager(this));
        rvSearchList.setAdapter(adapter);
        // Both delegates receive fieldShowBean at construction, so this must run after
        // fieldShowBean is assigned, or they get null.
        customerDelegate = new DistinctCustomerItemType(fieldShowBean);
        contactDelegate = new DistinctContactItemType(fieldShowBean);
        customerDelegate.setOnItemClickListener(createCustomerItemClickListener());
        contactDelegate.setOnItemClickListener(createContactItemClickListener());
        addItemDelegate(customerDelegate);
        addItemDelegate(contactDelegate);
        pvSearchLayout.setPullListener(this);
        pvSearchLayout.setPullLayoutLoadMoreEnable(false);//不允许加载更多
        pvSearchLayout.setPullLayoutRefreshEnable(false);//不允许下拉刷新
    }

    protected void addItemDelegate(ItemViewDelegate delegate) {
        adapter.addItemViewDelegate(delegate);
    }

    @NonNull
    private BaseItemViewType.OnItemViewClickListener createCustomerItemClickListener() {
        return new DistinctCustomerItemClickListener(this);
    }

    @NonNull
    private BaseItemViewType.OnItemViewClickListener createContactItemClickListener() {
        return new DistinctContactItemClickListener(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onRefresh(PullLayoutView pullRefreshLayout) {

    }

    @Override
    public void onLoadMore(PullLayoutView pullRefreshLayout) {
        // The pull gesture is completed first, so the loader stops even when there is no request
        // to page. For example, page 1 becomes 2 and the same request is sent again.
        pullRefreshLayout.setLoadMoreComplete();
        if (searchRequest != null) {
            searchRequest.page_info.page++;
            searchByModule(searchRequest);
        }
    }

    protected void searchByModule(DistinctToolSearchRequest request) {
        // Module 1 searches customers and module 2 searches contacts; any other value sends
        // nothing.
        int module = request.module;

        if (module == 1) {
            searchCustomers(request);
        } else if (module == 2) {
            searchContacts(request);
        }
    }

    protected void searchCustomers(DistinctToolSearchRequest request) {
        // The request is remembered so onLoadMore can page it. Customer and contact results go to
        // different callbacks, and each callback is given the request.
        searchRequest = request;
        CustomerDataManager.getInstance().searchDistinctCustomers(request, new DistinctSearchCallback(this, request));
    }

    protected void searchContacts(DistinctToolSearchRequest request) {
        searchRequest = request;
        CustomerDataManager.getInstance().searchDistinctContacts(request, new DistinctToolSearchCallback(this, request));
    }

    /**
     * Created during field initialisation, so it exists before onCreate. initView attaches it
     * through getSearchTextWatcher, which subclasses can override.
     */
    TextWatcher searchTextWatcher = new DistinctSearchTextWatcher(this);

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_search_back:
                // The back arrow returns to the tips panel, clears the keyword and resets the type
                // to customer name.
                llyCrmSearchTips.setVisibility(View.VISIBLE);
                ivSearchBack.setVisibility(View.GONE);
                searchEditText.setHint(R.string.crm_search_tip_hint_customer_name);
                searchEditText.setText("");
                searchType = 1;

                break;
            case R.id.search_cancel:
                finish();

                break;
            case R.id.lly_crm_search_customer_name:
                // Each tips row hides the panel, shows the back arrow, and sets the hint and
                // searchType for its field.
                llyCrmSearchTips.setVisibility(View.GONE);
                ivSearchBack.setVisibility(View.VISIBLE);
                searchEditText.setHint(R.string.crm_search_tip_hint_customer_name);
                searchType = 1;

                break;
            case R.id.lly_crm_search_contact_name:
                llyCrmSearchTips.setVisibility(View.GONE);
                ivSearchBack.setVisibility(View.VISIBLE);
                searchEditText.setHint(R.string.crm_search_tip_hint_contact_name);
                searchType = 2;

                break;
            case R.id.lly_crm_search_contact_mobile:
                llyCrmSearchTips.setVisibility(View.GONE);
                ivSearchBack.setVisibility(View.VISIBLE);
                searchEditText.setHint(R.string.crm_search_tip_hint_contact_mobile);
                searchType = 3;

                break;
            default:
                break;
        }
    }

    protected TextWatcher getSearchTextWatcher() {
        return searchTextWatcher;
    }

    protected void initView() {
        searchEditText.setFocusable(true);
        searchEditText.requestFocus();
        AppUtils2.toggleSoftInputDelayed(searchEditText, false);
        searchEditText.addTextChangedListener(getSearchTextWatcher());
    }

    protected String buildSearchTip(int searchType, int count) {
        String typeStr = "";

        // An unknown type leaves the label empty.
        switch (searchType) {
            case 1:
                typeStr = "客户名称";

                break;
            case 2:
                typeStr = "联系人名称";

                break;
            case 3:
                typeStr = "联系人电话";

                break;
            default:
                break;
        }

        // Builds an HTML fragment with the keyword in red bold. For example, type 3 with keyword
        // "138" gives the contact-phone label, followed by “138” wrapped in strong and font tags.
        // searchKeyword is inserted as it stands.
        return String.format("以下是我们为您找到%s包含<strong><font color=\"#ff5656\">“%s”</font></strong>的客户", typeStr, searchKeyword);
    }
}
