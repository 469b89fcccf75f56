/*
 * Shows a full-width search dialog that finds customers of one pipeline by name as the user types.
 * onCreateView reads PIPE_ID from the arguments, and initView wires the text watcher, the result
 * list and the dismiss clicks. Each non-empty text change stores the trimmed text under "name" in
 * mapParams and asks CRMCustomerDataManager for the first page. customerFilterResult then replaces
 * the list contents and switches between the count line, the list and the empty view. onResume
 * repeats the last search, and tapping a row opens the customer screen only when the row grants
 * permission.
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
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.dalrinor.R;
import com.dalrinor.crm.adapter.CustomerSearchListAdapter;
import com.dalrinor.crm.bean.CustomerFilterBean;
import com.dalrinor.crm.bean.CustomerFilterInfoBean;
import com.dalrinor.crm.bean.CustomerFilterRequestBean;
import com.dalrinor.crm.constant.CRMConstant;
import com.dalrinor.crm.manager.CRMCustomerDataManager;
import com.dalrinor.crm.presenter.CustomerPresenter;
import com.dalrinor.crm.presenter.CustomerPresenterImpl;
import com.dalrinor.crm.view.activity.CRMCustomerInformationActivity;
import com.dalrinor.crm.view.viewimpl.CustomerFilterResultInterface;
import com.dalrinor.view.SearchEditText;
import com.dalrinor.view.toast.ToastView;
import com.telnozo.utils.Utils;
import com.telnozo.utils.log;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 公海搜索
 */
public class PubCMSearchFragment extends DialogFragment implements View.OnClickListener, CustomerFilterResultInterface, TextWatcher {
    private TextView mTvCancel;
    private TextView mTvCustomerCount;
    private ListView mLvSearchLists;
    private LinearLayout mLyEmpty;
    private LinearLayout mLyContent;
    private SearchEditText mEtSerchText;
    private FrameLayout mFrameLayout;
    private CustomerSearchListAdapter mCMSearchListAdapter;
    /**
     * Read once when the fragment is constructed; it selects which uid decides public versus
     * secretary, and it is passed to the data manager.
     */
    private boolean mIsCrm = CRMConstant.isCRMModule();
    /**
     * This is the adapter's backing list; customerFilterResult clears and refills it in place
     * before notifying the adapter.
     */
    private List<CustomerFilterInfoBean> mCustomerFilterList = new ArrayList<>();
    private CustomerPresenter mPubSearchPresenter;
    /**
     * Created in onCreateView, so it is null before then; onTextChanged and onResume check for
     * that.
     */
    private HashMap<String, String> mapParams;
    /**
     * Holds the latest trimmed query; onResume uses it to rerun the search and the count message
     * quotes it.
     */
    private String searchText;
    private long mPipeId;

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        // 使页面可满全屏
        Window win = getDialog().getWindow();
        // Removing the decor padding and matching the parent width lets the dialog span the screen
        // width, while the height still wraps its content.
        win.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = win.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        win.setAttributes(lp);
        super.onActivityCreated(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_dialog_pub_cm_search, container);
        mapParams = new HashMap<>();
        // Arguments must be set before showing; if PIPE_ID is missing, Bundle.getLong returns 0.
        mPipeId = getArguments().getLong("PIPE_ID");
        mPubSearchPresenter = new CustomerPresenterImpl(this);
        initView(view);
        return view;
    }

    public void show(FragmentManager manager) {
        // Shows the dialog with a null fragment tag.
        show(manager, null);
    }

    /**
     * 初始化UI
     */
    private void initView(View view) {
        mEtSerchText = (SearchEditText) view.findViewById(R.id.crm_search);
        mTvCancel = (TextView) view.findViewById(R.id.crm_search_cancel);
        mTvCustomerCount = (TextView) view.findViewById(R.id.tv_customer_count);
        mFrameLayout = (FrameLayout) view.findViewById(R.id.crm_tranfer);
        mLyContent = (LinearLayout) view.findViewById(R.id.lly_content);
        mLvSearchLists = (ListView) view.findViewById(R.id.lv_customer_lists);
        mLyEmpty = (LinearLayout) view.findViewById(R.id.lly_empty_view_search);


        mEtSerchText.setFocusable(true);
        mEtSerchText.requestFocus();
        Utils.onFocusChange(mEtSerchText, true);

        mEtSerchText.addTextChangedListener(this);
        mapParams.put("pipeline_id", String.valueOf(mPipeId));
        // The adapter is built over the shared mCustomerFilterList, which later results refill.
        mCMSearchListAdapter = new CustomerSearchListAdapter(getActivity(), null, mCustomerFilterList);
        mLvSearchLists.setAdapter(mCMSearchListAdapter);
        mLvSearchLists.setOnItemClickListener(itemClickListener);
        mTvCancel.setOnClickListener(this);
        mFrameLayout.setOnClickListener(this);
    }

    private AdapterView.OnItemClickListener itemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {

            CustomerFilterInfoBean customerFilterBean = (CustomerFilterInfoBean) adapterView.getAdapter().getItem(position);
            // A permission value of 0 blocks opening the customer; for example 1 opens it, while 0
            // shows the no-permission toast.
            boolean hasPermisson = hasPermission(customerFilterBean.getHas_permission());
            if (hasPermisson) {
                /*
                  判断是公海还是行政
                 */
                int ownerUid   = customerFilterBean.getOwner_uid();
                int serviceUid = customerFilterBean.getService_uid();
                long customerId = customerFilterBean.getId();
                Intent intent = new Intent(getActivity(), CRMCustomerInformationActivity.class);
                // In the CRM module the owner uid decides, and in the other module the service uid
                // decides; -1 marks a public customer and any other uid sends "Secretary". For
                // example, ownerUid 12 in CRM gives Secretary.
                if (mIsCrm) {
                    if (ownerUid == -1) {
                        intent.putExtra("Public_Customer", true);
                    } else {
                        intent.putExtra("Secretary", true);
                    }
                } else {
                    if (serviceUid == -1) {
                        intent.putExtra("Public_Customer", true);
                    } else {
                        intent.putExtra("Secretary", true);
                    }
                }
                intent.putExtra("id", customerId);
                startActivity(intent);
            } else {
                ToastView.toast(getActivity(), "您目前无权限操作该用户！", "s");
            }
        }
    };

    //判断是否有权限
    private Boolean hasPermission(int permission) {
        // Returns true for any nonzero value, including negative ones.
        return permission != 0;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            // Both the cancel text and the background frame close the dialog.
            case R.id.crm_search_cancel://取消搜索
                dismiss();
                break;
            case R.id.crm_tranfer:
                dismiss();
                break;
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Trimming makes a whitespace-only query count as empty; for example, "  Li " becomes
        // "Li".
        searchText = s.toString().trim();
        String text = s.toString().trim();
        // An empty query hides the results and shows the frame without sending a request, so
        // earlier results stay in the list.
        if (TextUtils.isEmpty(text)) {
            mLyContent.setVisibility(View.GONE);
            mFrameLayout.setVisibility(View.VISIBLE);
        } else if (mapParams != null) {
            mLyContent.setVisibility(View.VISIBLE);
            mFrameLayout.setVisibility(View.GONE);
            mapParams.put("name", text);
            // Each non-empty text change sends its own request, and the most recent response to
            // arrive fills the list.
            customerFilter(mapParams);
        }
    }

    @Override
    public void afterTextChanged(Editable editable) {

    }

    @Override
    public void onResume() {
        super.onResume();
        // Reruns the last non-empty search when the dialog resumes, for example after returning
        // from the customer screen.
        if (!TextUtils.isEmpty(searchText) && mapParams != null){
            customerFilter(mapParams);
        }
    }

    /**
     * Asks for the first page of customers of this pipeline whose name contains the "name" in
     * params; the result arrives in customerFilterResult.
     */
    private void customerFilter(HashMap<String, String> params) {
        // The pipeline id comes from mPipeId, and only the "name" entry of params is read.
        CustomerFilterRequestBean request = new CustomerFilterRequestBean(mPipeId, params.get("name"), null, null, 0, CustomerSearchFragment.LIMIT, 1);
        CRMCustomerDataManager.getInstance().getCrmCustomerFilter(mIsCrm, request, this);
    }

    @Override
    public void customerFilterResult(CustomerFilterBean filterBean) {
        List<CustomerFilterInfoBean> customerFilterResult = filterBean.getList();
        log.w("customerFilterResult -->" + customerFilterResult);
        // Clearing before adding replaces the earlier results instead of appending to them.
        mCustomerFilterList.clear();
        mCustomerFilterList.addAll(customerFilterResult);
        if (mCustomerFilterList.isEmpty()) {
                mLvSearchLists.setVisibility(View.GONE);
                mTvCustomerCount.setVisibility(View.GONE);
                mLyEmpty.setVisibility(View.VISIBLE);
        } else {
            mTvCustomerCount.setVisibility(View.VISIBLE);
            // The count is the number of items in this response; for example, three results for
            // "Li" fill %d with 3 and %s with Li.
            mTvCustomerCount.setText(String.format("我们共为您找到%d个包含  “%s” 的客户", customerFilterResult.size(),searchText));
            mLvSearchLists.setVisibility(View.VISIBLE);
            mLyEmpty.setVisibility(View.GONE);
        }
        // Called on both branches, so an empty result also clears the rows the list showed before.
        mCMSearchListAdapter.notifyDataSetChanged();
    }
}
