/*
 * Searches for existing customers whose name matches the typed text, to spot duplicates. onCreate
 * sets the module flag, the params map and a CustomerPresenterImpl bound to this activity.
 * initView fills the search box from the SEARCH_INFO extra, and that text change runs the first
 * query through the watcher. Each non-empty change puts the trimmed text under name and asks the
 * presenter. The result comes back through customerDuplicateCheckingResult, which swaps the list
 * contents and toggles between the list and the empty view.
 */
package com.dalrinor.crm.view.activity;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.dalrinor.R;
import com.dalrinor.common.activity.base.BaseActionBarActivity;
import com.dalrinor.crm.adapter.CRMCustomerDuplicateCheckingAdapter;
import com.dalrinor.crm.bean.DuplicateCheckingCustomer;
import com.dalrinor.crm.constant.CRMConstant;
import com.dalrinor.crm.presenter.CustomerPresenter;
import com.dalrinor.crm.presenter.CustomerPresenterImpl;
import com.dalrinor.crm.view.viewimpl.CustomerDuplicateCheckingResultInterface;
import com.dalrinor.view.SearchEditText;
import com.telnozo.utils.log;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 客户查重
 */
public class CRMCustomerDuplicateCheckActivity extends BaseActionBarActivity implements CustomerDuplicateCheckingResultInterface, TextWatcher {

    private ListView mLvSearchLists;
    private LinearLayout mLlySearchResultEmpty;

    private String mInfo; //查重内容
    private CRMCustomerDuplicateCheckingAdapter mCRMCustomerDuplicateCheckingAdapter;
    private List<DuplicateCheckingCustomer> mDuplicateCheckingCustomerList = new ArrayList<>();
    /**
     * Carries module and name to the presenter; the same map is reused, and its name entry is
     * overwritten on every change.
     */
    private HashMap<String, String> mapParams;
    private CustomerPresenter mDuplicateCheckingPresenter;
    private int mModule; //查重模块：0 为 CRM，1 为服务
    private boolean mIsCrm;
    /**
     * Defaults to -1 when the intent has no PIPE_ID extra.
     */
    private int mPipeId;
    private SearchEditText mEtSearchResult;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setSwipeBackEnable(false);
        setContentView(R.layout.activity_crm_customer_duplicate_checking);

        mIsCrm = CRMConstant.isCRMModule();
        mapParams = new HashMap<>();
        mDuplicateCheckingPresenter = new CustomerPresenterImpl(this);

        initIntent();
        initTitleBar();
        initView();
    }

    private void initIntent() {
        mInfo = getIntent().getStringExtra("SEARCH_INFO");
        mPipeId = getIntent().getIntExtra("PIPE_ID", -1);

        log.w(" mInfo ==> " + mInfo);
        log.w(" mPipeId ==> " + mPipeId);
    }

    private void initTitleBar() {
        setBackText("返回");
        setBackListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        setActivityTitle("客户查重");
    }

    private void initView() {
        mEtSearchResult = (SearchEditText) findViewById(R.id.customer_search);
        mLvSearchLists = (ListView) findViewById(R.id.lv_customer_lists);
        mLlySearchResultEmpty = (LinearLayout) findViewById(R.id.empty_view_search);
        // The watcher is attached before setText below, so a non-empty SEARCH_INFO starts the
        // first duplicate query straight away.
        mEtSearchResult.addTextChangedListener(this);

        if (mIsCrm) {
            mModule = 0;
        } else {
            mModule = 1;
        }
        // module must be in the map before setText fires the first query, or that request would go
        // out without it.
        mapParams.put("module", String.valueOf(mModule));
        // Null, empty or whitespace-only extras are skipped, leaving the box empty and no query
        // sent.
        if (mInfo != null && mInfo.trim().length() != 0) {
            mEtSearchResult.setText(mInfo);
        }

        // The adapter is handed mDuplicateCheckingCustomerList, so results reach the screen by
        // clearing and refilling that list and then calling notifyDataSetChanged; mInfo is its
        // starting match string.
        mCRMCustomerDuplicateCheckingAdapter = new CRMCustomerDuplicateCheckingAdapter(CRMCustomerDuplicateCheckActivity.this, mDuplicateCheckingCustomerList, mInfo);
        mLvSearchLists.setAdapter(mCRMCustomerDuplicateCheckingAdapter);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence info, int start, int before, int count) {
        // The trimmed text picks the branch: for example '  ab ' queries with 'ab', while '   '
        // counts as empty.
        mInfo = info.toString().trim();
        if (TextUtils.isEmpty(mInfo)) {
            mLvSearchLists.setVisibility(View.GONE);
            mLlySearchResultEmpty.setVisibility(View.VISIBLE);
            // Empty text shows the empty view and clears the rows locally, without a request to
            // the presenter.
            mDuplicateCheckingCustomerList.clear();
            // A result still on its way for the text before is then dropped by the presenter.
            mapParams.put("name", mInfo);
            mCRMCustomerDuplicateCheckingAdapter.setCheckingStr(mInfo);
            mCRMCustomerDuplicateCheckingAdapter.notifyDataSetChanged();
        } else if (mapParams != null) {
            mapParams.put("name", mInfo);
            mDuplicateCheckingPresenter.duplicateCheckingCustomer(mapParams);
        }
    }

    @Override
    public void afterTextChanged(Editable s) {

    }

    @Override
    public void customerDuplicateCheckingResult(List<DuplicateCheckingCustomer> duplicateCheckingCustomers) {
        log.w("duplicateCheckingCustomers -->" + duplicateCheckingCustomers);
        // An empty result hides the list and shows the empty view, and any hit does the reverse;
        // in both cases the shared list is then cleared and refilled, so older rows are dropped.
        if (duplicateCheckingCustomers.isEmpty()) {
            mLvSearchLists.setVisibility(View.GONE);
            mLlySearchResultEmpty.setVisibility(View.VISIBLE);
        } else {
            mLvSearchLists.setVisibility(View.VISIBLE);
            mLlySearchResultEmpty.setVisibility(View.GONE);
        }
        mDuplicateCheckingCustomerList.clear();
        mDuplicateCheckingCustomerList.addAll(duplicateCheckingCustomers);
        // Passes the newest typed text, the query this result answers.
        mCRMCustomerDuplicateCheckingAdapter.setCheckingStr(mInfo);
        mCRMCustomerDuplicateCheckingAdapter.notifyDataSetChanged();
    }
}
