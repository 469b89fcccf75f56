/*
 * Lets the user pick a customer to relate to a WC relation. It lists contacts whose mobile number
 * matches the one from the intent, twenty per page, and relates the tapped contact through
 * CardDataManager.relateCustomer. The toolbar offers a search screen, whose chosen customer is
 * related in the same way, and a create screen, whose RESULT_OK result closes this screen as done.
 * page and identity are shared by refreshList, onLoadMore and loadCustomers and describe the next
 * page to fetch.
 */
package com.dalrinor.workspace.card.controller.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;

import butterknife.ButterKnife;

import com.dalrinor.R;
import com.dalrinor.crm2.sale.controller.ui.activity.CustomerCreateActivity;
import com.dalrinor.crm2.sale.controller.ui.activity.DistinctToolActivity;
import com.dalrinor.crm2.sale.manager.dataManager.CustomerDataManager;
import com.dalrinor.crm2.sale.model.bean.DistinctConditionBean;
import com.dalrinor.crm2.sale.model.bean.DistinctContactBean;
import com.dalrinor.crm2.sale.model.request.DistinctToolSearchRequest;
import com.dalrinor.crm2.sale.model.request.dto.PageInfoModel;
import com.dalrinor.foundation.controller.activity.BasicBarActivity;
import com.dalrinor.foundation.utils.ToastUtils;
import com.dalrinor.view.EmptyView;
import com.dalrinor.view.PullLayoutView;
import com.dalrinor.workspace.card.controller.adapter.WCRelateCustomerAdapter;
import com.dalrinor.workspace.card.model.http.request.CustomerRelationRequestModel;
import com.dalrinor.workspace.card.model.manager.CardDataManager;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;

import java.util.ArrayList;
import java.util.List;

public class WCRelateCustomerListActivity extends BasicBarActivity implements PullLayoutView.PullListener, Toolbar.OnMenuItemClickListener, MultiItemTypeAdapter.OnItemClickListener {

    /**
     * onActivityResult uses these request codes to tell the search result from the create result.
     */
    public static int REQUEST_SEARCH = 1001;
    public static int REQUEST_CREATE = 1002;

    /**
     * Intent key for the mobile number to search by; without a number no search request is made.
     */
    public static String EXTRA_MOBILE = "mobile";
    private String mobile;
    /**
     * Cursor sent with every page after the first; refreshList resets it to 0.
     */
    private long identity;
    /**
     * Taken from the relate_id extra, and -1 when that extra is missing. It goes into every relate
     * request and is passed to the create screen.
     */
    private long relationId;

    RecyclerView rlyCustomer;
    PullLayoutView pullLayoutView;

    EmptyView emptyView;

    WCRelateCustomerAdapter adapter;
    List<DistinctContactBean> customers = new ArrayList<>();

    /**
     * 1-based number of the page the next load asks for.
     */
    int page;

    @Override
    protected boolean needSetSupportActionBar() {
        return false;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wc_relate_customer);
        // Views must be bound before initView uses them, and initIntent runs before initView
        // because initView reads mobile.
        ButterKnife.bind(this);
        initIntent();
        initTitle();
        initView();
        refreshList();
    }

    private void refreshList() {
        pullLayoutView.setPullLayoutLoadMoreEnable(true);
        // A refresh restarts paging from the first page with no cursor.
        page = 1;
        identity = 0;
        loadCustomers();
    }

    private void initIntent() {
        mobile = getIntent().getStringExtra(EXTRA_MOBILE);
        relationId = getIntent().getLongExtra("relate_id", -1);
    }

    private void initTitle() {
        setTitle("选择关联客户");
        barInflateMenu(R.menu.menu_right);
        barSetOnMenuItemClickListener(this);
    }


    private void initView() {
        adapter = new WCRelateCustomerAdapter(this, customers);
        adapter.setOnItemClickListener(this);
        rlyCustomer.setLayoutManager(new LinearLayoutManager(this));
        rlyCustomer.setAdapter(adapter);
        adapter.notifyDataSetChanged();

        // Paging is only possible when there is a mobile number to search by
        if (!TextUtils.isEmpty(mobile)) {
            pullLayoutView.setPullListener(this);
            pullLayoutView.setPullLayoutLoadMoreEnable(true);
            pullLayoutView.setPullLayoutRefreshEnable(true);
            pullLayoutView.setAutoLoadMore(false);
        }


    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (data != null) {
            if (requestCode == REQUEST_SEARCH) {
                // This branch does not check resultCode, and the customer id is -1 when the extra
                // is absent.
                long customerId = data.getLongExtra(DistinctToolActivity.resultCustomerIdKey, -1);
                relateCustomer2(customerId);
            } else if (requestCode == REQUEST_CREATE) {
                // Only a RESULT_OK from the create screen shows the success toast and closes this
                // screen with RESULT_OK.
                if (resultCode == RESULT_OK) {
                    ToastUtils.showToast("客户关联成功");
                    finishWithResult();
                }
            }
        }
    }

    final void finishWithResult() {
        setResult(RESULT_OK, new Intent());
        finish();
    }


    @Override
    public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
        // position indexes customers, the same list the adapter displays.
        long customerId = customers.get(position).customer_id;
        relateCustomer2(customerId);
    }

    @Override
    public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
        return false;
    }

    @Override
    public void onRefresh(PullLayoutView pullLayoutView) {
        refreshList();
    }

    @Override
    public void onLoadMore(PullLayoutView pullLayoutView) {
        // page is raised before loading, so the request asks for the next page; identity keeps its
        // last value.
        page++;
        loadCustomers();
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        // Both items open a screen for a result, and any item, known or not, is reported as
        // handled.
        switch (item.getItemId()) {
            case R.id.crm_search:
                Intent intent = new Intent(this, DistinctToolActivity.class);
                intent.putExtra(DistinctToolActivity.resultDataKey, true);
                startActivityForResult(intent, REQUEST_SEARCH);
                break;
            case R.id.crm_add:
                intent = new Intent(this, CustomerCreateActivity.class);
                intent.putExtra(CustomerCreateActivity.createModeKey, CustomerCreateActivity.CreateMode.NORMAL);
                intent.putExtra(CustomerCreateActivity.fromTypeKey, CustomerCreateActivity.FromType.FROM_CRM);
                // relationId is passed on under wechatRelationIdKey.
                intent.putExtra(CustomerCreateActivity.wechatRelationIdKey, relationId);
                startActivityForResult(intent, REQUEST_CREATE);
                break;
        }
        return true;
    }


    private void relateCustomer2(long id) {
        // Loading is shown before the request is sent; RelateCustomerCallback receives this
        // activity to act on the response.
        showLoading();
        CustomerRelationRequestModel requestModel = new CustomerRelationRequestModel();
        requestModel.setRelation_id(relationId);
        requestModel.setCustomer_id(id);
        CardDataManager.getInstance().relateCustomer(requestModel, new RelateCustomerCallback(this));
    }


    private void loadCustomers() {
        // Without a mobile number, no request is sent and the empty view shows the no-result
        // message.
        if (TextUtils.isEmpty(mobile)) {
            emptyView.showMessage("暂无匹配结果", R.mipmap.search_no_record_gray);
            return;
        }

        DistinctToolSearchRequest searchRequest = new DistinctToolSearchRequest();


        DistinctConditionBean conditionBean = new DistinctConditionBean();
        conditionBean.field_name = "mobile";
        conditionBean.value = mobile;

        PageInfoModel pageInfoModel = new PageInfoModel();
        pageInfoModel.limit = 20;
        pageInfoModel.page = page;
        // Example: page 1 sends identity 0, and page 3 sends whatever identity holds after page 2
        // has loaded.
        if (pageInfoModel.page == 1) pageInfoModel.identity = 0;
        else pageInfoModel.identity = identity;

        searchRequest.module = 2;
        // Only the mobile condition is sent, matching field_name mobile against the intent's
        // number.
        searchRequest.conditions.clear();
        searchRequest.conditions.add(conditionBean);
        searchRequest.page_info = pageInfoModel;
        // DistinctContactCallback receives both this activity and the request it answers.
        CustomerDataManager.getInstance().searchDistinctContacts(searchRequest, new DistinctContactCallback(this, searchRequest));
    }

}
