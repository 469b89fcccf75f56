/*
 * Dialog for searching customers of one pipeline by customer name, contact name or contact mobile,
 * showing paged results whose rows open a customer's details. Each text change sends a first-page
 * query through CRMCustomerDataManager. A pull-up asks for the next page, starting at the current
 * row count, and onResume re-fetches every row loaded so far. All replies pass through
 * FilterReply, which drops answers to superseded queries before customerFilterResult rebuilds or
 * extends the shared result list and the count line. The chosen search type is kept in searchType
 * and takes effect only with the next text change.
 */
package com.dalrinor.crm.view.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.text.Editable;
import android.text.TextUtils;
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
import android.widget.TextView;

import com.dalrinor.R;
import com.dalrinor.crm.adapter.CustomerSearchListAdapter;
import com.dalrinor.crm.bean.CustomerFilterBean;
import com.dalrinor.crm.bean.CustomerFilterInfoBean;
import com.dalrinor.crm.bean.CustomerFilterRequestBean;
import com.dalrinor.crm.bean.PipeLine;
import com.dalrinor.crm.constant.CRMConstant;
import com.dalrinor.crm.db.bean.DBCRMServiceLine;
import com.dalrinor.crm.db.model.DBCRMServiceLineModel;
import com.dalrinor.crm.manager.CRMCustomerDataManager;
import com.dalrinor.crm.view.activity.CRMCustomerInformationActivity;
import com.dalrinor.crm.view.viewimpl.CustomerFilterResultInterface;
import com.dalrinor.view.SearchEditText;
import com.dalrinor.view.toast.ToastView;
import com.telnozo.utils.Utils;
import com.telnozo.utils.log;
import com.telnozo.view.pulltorefresh.PullToRefreshLayout;
import com.telnozo.view.pulltorefresh.PullableListView;

import java.util.ArrayList;
import java.util.List;

public class CustomerSearchFragment extends DialogFragment implements View
        .OnClickListener, CustomerFilterResultInterface, TextWatcher {

    /**
     * Page size: each new query and each further page asks for this many rows, and onResume never
     * asks for fewer.
     */
    public static final int LIMIT = 10;

    /**
     * Read once when the fragment is built; it selects the sales (CRM) or service rules for the
     * query, the permission check and the extras passed when a customer is opened.
     */
    private boolean mIsCRM = CRMConstant.isCRMModule();

    /**
     * Pipeline from the PIPE_ID argument; it is copied into the request and used to look up the
     * service pipeline on item click.
     */
    private long mPipeId;

    /**
     * The list handed to the adapter at creation; replies clear or extend it in place and then
     * notify the adapter, and its size is the start of the next page.
     */
    private List<CustomerFilterInfoBean> mCustomerFilterInfoList = new ArrayList<>();

    private SearchEditText mEtSearchText;
    private TextView mTvCancel, mTvCustomerCount;
    private FrameLayout mFrameLayout;
    private LinearLayout mLyContent, mLyEmpty;
    private ImageView mIvBack;
    private PullToRefreshLayout mPtrlSearchLayout;
    private PullableListView mPlvSearchList;
    private LinearLayout mLlySearchTips, mLlySearchCustomerName,
            mLlySearchContactName, mLlySearchContactMobile;

    private CustomerSearchListAdapter mCMSearchListAdapter;

    /**
     * 1 = customer name, 2 = contact name, 3 = contact mobile, as set by the tip rows in onClick;
     * it starts at 1 in onCreateView.
     */
    private int searchType;
    /**
     * Latest trimmed text, stored even when empty so that onResume can tell whether there is a
     * query to repeat.
     */
    private String searchText;

    /**
     * One request object is reused for every call; its filter fields, start and limit are
     * overwritten before each send, and FilterReply reads start when it is constructed.
     */
    private CustomerFilterRequestBean cmFilterBean;

    /**
     * The last first-page query sent and the one whose rows the list holds; a reply is shown only
     * while no newer query has been sent.
     */
    private int mQuerySeq, mShownSeq;
    /**
     * The start that the reply being shown was requested with.
     */
    private int mReplyStart;

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        // Strips the decor padding and widens the dialog window to the full screen width, with the
        // height fitting its content.
        Window win = getDialog().getWindow();
        win.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = win.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        win.setAttributes(lp);
        super.onActivityCreated(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle
            savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_dialog_pub_cm_search, container);
        searchType = 1;
        // Requires an arguments bundle; a missing PIPE_ID key reads as 0.
        mPipeId = getArguments().getLong("PIPE_ID");
        // Must exist before initView, which writes the pipeline id into it.
        cmFilterBean = new CustomerFilterRequestBean();
        initView(view);
        setListener();
        return view;
    }

    public void show(FragmentManager manager) {
        this.show(manager, null);
    }

    private void initView(View view) {
        mEtSearchText = (SearchEditText) view.findViewById(R.id.crm_search);
        mTvCancel = (TextView) view.findViewById(R.id.crm_search_cancel);
        mTvCustomerCount = (TextView) view.findViewById(R.id.tv_customer_count);
        mFrameLayout = (FrameLayout) view.findViewById(R.id.crm_tranfer);
        mLyContent = (LinearLayout) view.findViewById(R.id.lly_content);
        mLyEmpty = (LinearLayout) view.findViewById(R.id.lly_empty_view_search);
        mIvBack = (ImageView) view.findViewById(R.id.iv_crm_search_back);
        mPtrlSearchLayout = (PullToRefreshLayout) view.findViewById(R.id.ptrl_cm_serch);
        mPlvSearchList = (PullableListView) view.findViewById(R.id.plv_crm_search);
        mLlySearchTips = (LinearLayout) view.findViewById(R.id.lly_crm_search_tips);
        mLlySearchCustomerName = (LinearLayout) view.findViewById(R.id.lly_crm_search_customer_name);
        mLlySearchContactName = (LinearLayout) view.findViewById(R.id.lly_crm_search_contact_name);
        mLlySearchContactMobile = (LinearLayout) view.findViewById(R.id.lly_crm_search_contact_mobile);

        // Focuses the search box on open, and attaches this fragment as text watcher so every edit
        // runs onTextChanged.
        mEtSearchText.setFocusable(true);
        mEtSearchText.requestFocus();
        Utils.onFocusChange(mEtSearchText,false);
        mEtSearchText.addTextChangedListener(this);

        cmFilterBean.pipeline_id = mPipeId;

        mCMSearchListAdapter = new CustomerSearchListAdapter(getActivity(), null, mCustomerFilterInfoList);
        mPlvSearchList.setAdapter(mCMSearchListAdapter);

        mPlvSearchList.setOnItemClickListener(itemClickListener);

        mTvCancel.setOnClickListener(this);
        mFrameLayout.setOnClickListener(this);
        mIvBack.setOnClickListener(this);
        mLlySearchCustomerName.setOnClickListener(this);
        mLlySearchContactName.setOnClickListener(this);
        mLlySearchContactMobile.setOnClickListener(this);
    }

    private void setListener() {
        mPtrlSearchLayout.setOnRefreshListener(new PullToRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
                // A pull-down does not refetch; it only closes the refresh indicator.
                mPtrlSearchLayout.refreshFinish(0);
            }

            @Override
            public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
                // The next page starts after the rows already held: with 10 rows shown, the
                // request asks for start 10. Start is set before the FilterReply below is built
                // because FilterReply captures it, which makes this reply a further page of the
                // query on screen.
                cmFilterBean.start = CustomerSearchFragment.this.mCustomerFilterInfoList.size();

                CRMCustomerDataManager.getInstance().getCrmCustomerFilter(mIsCRM,
                        cmFilterBean, new FilterReply());

                // The load-more indicator is closed at once, not when the reply arrives.
                mPtrlSearchLayout.loadmoreFinish(0);
            }
        });

    }

    private AdapterView.OnItemClickListener itemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int pos, long id) {
            CustomerFilterInfoBean customerFilterInfoBean = (CustomerFilterInfoBean) parent
                    .getAdapter().getItem(pos);

            boolean hasPermission = customerFilterInfoBean.hasPermission();
            // Service module only: a customer with no service owner (service uid -1) is checked
            // against the pipeline's fetch flag, which is also stored as the service public-pool
            // permission; a flag of 0 stops here with a toast. If the pipeline is not stored
            // locally, this check is skipped and the row's own permission decides.
            if (!mIsCRM && customerFilterInfoBean.getService_uid() == -1) {
                DBCRMServiceLine dbcrmServiceLine = DBCRMServiceLineModel.getInstance()
                        .loadPipeByKey(mPipeId);
                if (dbcrmServiceLine != null) {
                    PipeLine pipeLine = dbcrmServiceLine.toPipeLine();

                    CRMConstant.setSerPubCmPermission(pipeLine.getIs_fetch());

                    if (pipeLine.getIs_fetch() == 0) {
                        ToastView.toast(getActivity(), "只有客服主管可查看/领取分配客服公海的客户！", "s");
                        return;
                    }
                }

            }

            // The opened screen is told whether the customer is in the public pool: owner uid -1
            // in the sales module or service uid -1 in the service module sets Public_Customer,
            // otherwise Secretary is set.
            if (hasPermission) {
                int owner = customerFilterInfoBean.getOwner_uid();
                int service = customerFilterInfoBean.getService_uid();
                long customer_id = customerFilterInfoBean.getId();
                Intent intent = new Intent(getActivity(),
                        CRMCustomerInformationActivity.class);
                if (mIsCRM) {
                    if (owner == -1) {
                        intent.putExtra("Public_Customer", true);
                    } else {
                        intent.putExtra("Secretary", true);
                    }
                } else {

                    if (service == -1) {
                        intent.putExtra("Public_Customer", true);
                    } else {
                        intent.putExtra("Secretary", true);
                    }
                }
                intent.putExtra("id", customer_id);
                startActivity(intent);
            } else if (mIsCRM) {
                ToastView.toast(getActivity(), "只有销售负责人及上级才可以查看此客户详情", "s");
            } else {
                ToastView.toast(getActivity(), "只有客服负责人及上级才可以查看此客户详情", "s");
            }
        }
    };

    private Boolean hasPermission(int serPubCmPermission) {
        if (serPubCmPermission != 0) {
            return true;
        } else {
            return false;
        }

    }

    /**
     * 查找到的搜索内容提示
     *
     * @param size
     */
    private String getSearchResultTips(int searchType, int size) {
        String s = "";

        switch (searchType) {
            case 1:
                s = "客户名称";
                break;

            case 2:
                s = "联系人名称";
                break;

            case 3:
                s = "联系人电话";
                break;
        }

        // Example: type 2, size 37 and text "Li" give the contact-name label with 37 and “Li”
        // filled in; size is the server's total count, not the number of rows loaded.
        String result = "我们共为你找到%d个%s包含“%s”的客户";
        result = String.format(result, size, s, searchText);

        return result;
    }

    @Override
    public void onClick(View v) {
        // Cancel and the area behind the results both dismiss. The three tip rows pick a search
        // type, hide the tips and show the back arrow, which brings the tips back. Picking a type
        // does not rerun the search; the new type applies from the next text change.
        switch (v.getId()) {
            case R.id.crm_search_cancel:
                dismiss();

                break;

            case R.id.crm_tranfer:
                dismiss();

                break;

            case R.id.iv_crm_search_back:
                //将搜索筛选框显示
                mLlySearchTips.setVisibility(View.VISIBLE);
                mIvBack.setVisibility(View.GONE);
                mEtSearchText.setHint(R.string.crm_search_tip_hint_default);

                break;

            case R.id.lly_crm_search_customer_name:
                mLlySearchTips.setVisibility(View.GONE);
                mIvBack.setVisibility(View.VISIBLE);
                mEtSearchText.setHint(R.string.crm_search_tip_hint_customer_name);

                searchType = 1;

                break;

            case R.id.lly_crm_search_contact_name:
                mLlySearchTips.setVisibility(View.GONE);
                mIvBack.setVisibility(View.VISIBLE);
                mEtSearchText.setHint(R.string.crm_search_tip_hint_contact_name);

                searchType = 2;

                break;

            case R.id.lly_crm_search_contact_mobile:
                mLlySearchTips.setVisibility(View.GONE);
                mIvBack.setVisibility(View.VISIBLE);
                mEtSearchText.setHint(R.string.crm_search_tip_hint_contact_mobile);

                searchType = 3;

                break;
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // searchText is stored before the emptiness test, so clearing the box also stops onResume
        // from repeating an old query.
        searchText = s.toString().trim();
        String text = s.toString().trim();
        // Empty text hides the results and shows the area that dismisses the dialog on tap; the
        // list keeps its old rows until a new reply arrives.
        if (TextUtils.isEmpty(text)) {
            mLyContent.setVisibility(View.GONE);
            mFrameLayout.setVisibility(View.VISIBLE);
        } else if (cmFilterBean != null) {
            mLyContent.setVisibility(View.VISIBLE);
            mFrameLayout.setVisibility(View.GONE);

            // Exactly one filter field is set and the other two are nulled, so a query never mixes
            // criteria left over from an earlier type.
            switch (searchType) {
                case 1:
                    cmFilterBean.name = text;
                    cmFilterBean.contact_name = null;
                    cmFilterBean.contact_mobile = null;
                    break;

                case 2:
                    cmFilterBean.name = null;
                    cmFilterBean.contact_name = text;
                    cmFilterBean.contact_mobile = null;
                    break;

                case 3:
                    cmFilterBean.name = null;
                    cmFilterBean.contact_name = null;
                    cmFilterBean.contact_mobile = text;
                    break;
            }

            cmFilterBean.limit = LIMIT;
            // A start of 0 marks a new query: FilterReply bumps mQuerySeq for it, and
            // customerFilterResult clears the list when it arrives.
            cmFilterBean.start = 0;
            cmFilterBean.type = 1;

            CRMCustomerDataManager.getInstance().getCrmCustomerFilter(mIsCRM, cmFilterBean, new FilterReply());
        }
    }

    @Override
    public void afterTextChanged(Editable editable) {

    }

    @Override
    public void onResume() {
        super.onResume();
        // Refreshes everything already loaded in one first-page request: with 23 rows held it asks
        // for start 0 and limit 23, and with 4 rows it asks for 10. The limit stays on the shared
        // request, so a later pull-up uses it as its page size until the next text change resets
        // it to 10.
        if (!TextUtils.isEmpty(searchText) && cmFilterBean != null) {
            cmFilterBean.start = 0;
            cmFilterBean.limit = Math.max(mCustomerFilterInfoList.size(), LIMIT);
            CRMCustomerDataManager.getInstance().getCrmCustomerFilter(mIsCRM, cmFilterBean, new FilterReply());
        }

    }

    @Override
    public void customerFilterResult(CustomerFilterBean customerFilters) {
        log.e("customerFilterResult -->" + customerFilters.getList());

        // The start the reply was requested with: 0 means a new query, anything else is a
        // further page.
        if (mReplyStart == 0) {
            mCustomerFilterInfoList.clear();
        }

        mCustomerFilterInfoList.addAll(customerFilters.getList());

        // The empty view is chosen from the accumulated list, so an empty further page leaves the
        // shown rows visible; the count line shows the server total.
        if (mCustomerFilterInfoList.isEmpty()) {
            mPtrlSearchLayout.setVisibility(View.GONE);
            mTvCustomerCount.setVisibility(View.GONE);
            mLyEmpty.setVisibility(View.VISIBLE);
        } else {
            mTvCustomerCount.setVisibility(View.VISIBLE);
            mTvCustomerCount.setText(getSearchResultTips(searchType, customerFilters
                    .getTotal_count()));
            mPtrlSearchLayout.setVisibility(View.VISIBLE);
            mLyEmpty.setVisibility(View.GONE);
        }

        // The adapter receives the text and type current at reply time, which can differ from
        // those the reply was requested with if the type was changed since then.
        mCMSearchListAdapter.setSearchStr(searchText);
        mCMSearchListAdapter.setSearchType(searchType);
        mCMSearchListAdapter.notifyDataSetChanged();
    }

    /**
     * The answer to one request, with the start and the query it was sent with. A first page
     * starts a new query; a further page belongs to the query whose rows are shown.
     */
    private class FilterReply implements CustomerFilterResultInterface {
        /**
         * Field initialisers run when new FilterReply() is evaluated, before the request is sent,
         * so they capture the start and sequence of that exact request.
         */
        private final int start = cmFilterBean.start;
        private final int query = start == 0 ? ++mQuerySeq : mShownSeq;

        @Override
        public void customerFilterResult(CustomerFilterBean filterBean) {
            // Example: typing "ab" then "abc" gives replies tagged 1 and 2, and reply 1 is dropped
            // if it arrives after 2 was sent. A pull-up after 2 is shown is tagged 2 and appended,
            // unless another edit has moved mQuerySeq to 3 first.
            if (query == mQuerySeq) {
                mShownSeq = query;
                mReplyStart = start;
                CustomerSearchFragment.this.customerFilterResult(filterBean);
            }
        }
    }
}
