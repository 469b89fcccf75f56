/*
 * Runs a full-width search dialog over contacts, matching by contact name, customer name or mobile
 * number. onCreateView binds the views, gets the request from the overridable createRequest and
 * points its page_info at the fragment's own pageInfo, so any change to pageInfo also changes the
 * request. search sends the request through ContactManager with a callback that remembers the
 * trimmed text at send time. showResult applies a reply only when that text still equals
 * searchKeyword, and it either replaces or appends to contactList. Contact change notifications
 * rewind pageInfo to the first page and search again.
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
import com.dalrinor.core.utils.ListUtils;
import com.dalrinor.core.utils.dialog.BaseDialogFragment;
import com.dalrinor.crm2.sale.controller.adapter.ContactFilterListAdapter;
import com.dalrinor.crm2.sale.controller.ui.activity.ContactDetailActivity;
import com.dalrinor.crm2.sale.interfaces.notify.ContactChangeListener;
import com.dalrinor.crm2.sale.manager.dataManager.ContactManager;
import com.dalrinor.crm2.sale.model.bean.ContactFilterBean;
import com.dalrinor.crm2.sale.model.bean.ContactFilterListBean;
import com.dalrinor.crm2.sale.model.request.ContactFilterRequest;
import com.dalrinor.crm2.sale.model.request.dto.PageInfoModel;
import com.dalrinor.crm2.sale.utils.callback.ResultCallBack;
import com.dalrinor.utils.CommonUtils;
import com.dalrinor.view.SearchEditText;
import com.telnozo.view.pulltorefresh.PullToRefreshLayout;
import com.telnozo.view.pulltorefresh.PullableListView;

import java.util.ArrayList;
import java.util.List;

public class SearchDialogContactFragment extends BaseDialogFragment implements ContactChangeListener {

    /**
     * View fields are written by ButterKnife.bind and cleared by unbind. The protected ones
     * (crmSearch, llyEmptyViewSearch, tvCustomerCount, ptrlCmSerch) are also reachable from
     * subclasses.
     */
    ImageView ivCrmSearchBack;
    protected SearchEditText crmSearch;
    LinearLayout llySearch;
    TextView crmSearchCancel;
    LinearLayout searchViewLy;
    LinearLayout llyCrmSearchCustomerName;
    LinearLayout llyCrmSearchContactName;
    LinearLayout llyCrmSearchContactMobile;
    LinearLayout llyCrmSearchTips;
    LinearLayout llyImgSearchTip;
    Unbinder unbinder;
    FrameLayout crmTransfer;
    protected LinearLayout llyEmptyViewSearch;
    protected TextView tvCustomerCount;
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
    protected PullToRefreshLayout ptrlCmSerch;
    LinearLayout llyContent;

    /**
     * showResult compares replies against this keyword. It is not assigned in this class.
     */
    protected String searchKeyword;
    /**
     * The same object as filterRequest.page_info. In showResult, an id of 0 marks a fresh search,
     * page is stepped back after an empty later page, and identity is copied from each reply.
     */
    public PageInfoModel pageInfo = new PageInfoModel();
    protected List<ContactFilterBean> contactList = new ArrayList<ContactFilterBean>();
    protected int searchType;
    protected ResultCallBack<ContactFilterListBean> resultCallback = new ContactSearchCallback2(this);
    protected ContactFilterListAdapter adapter;
    protected ContactFilterRequest filterRequest;

    /**
     * Built with this fragment and set on the list in initView.
     */
    private AdapterView.OnItemClickListener itemClickListener = new ContactSearchItemClickListener(this);

    /**
     * Needs bound views. The same isLoadMoreEnabled flag also decides whether the adapter shows
     * call icons in its rows.
     */
    private void initView() {
        crmSearch.setFocusable(true);
        crmSearch.requestFocus();
        AppUtils2.toggleSoftInputDelayed(crmSearch, false);
        crmSearch.addTextChangedListener(searchTextWatcher());
        adapter = new ContactFilterListAdapter(getActivity(), null, contactList);
        adapter.setShowCallIcon(isLoadMoreEnabled());
        plvCrmSearch.setAdapter(adapter);
        plvCrmSearch.setOnItemClickListener(itemClickListener);
    }

    /**
     * Captures the trimmed text now so the reply can be checked against the current keyword when
     * it arrives. Example: the user types wa and then wang; once searchKeyword is wang, a late
     * reply for wa is dropped.
     */
    protected void search(ContactFilterRequest request) {
        String keyword = crmSearch.getText().toString().trim();
        ContactManager.getInstance().filterContacts(request, new SearchContactCallback(this, keyword));
    }

    /**
     * Overridable factory. onCreateView attaches pageInfo to whatever request this returns.
     */
    protected ContactFilterRequest createRequest() {
        return new ContactFilterRequest();
    }

    /**
     * Disables pull-down on the list. Refresh and touch events on the list go to listeners built
     * with this fragment.
     */
    protected void setupRefresh() {
        plvCrmSearch.setPullDownEnabled(false);
        ptrlCmSerch.setOnRefreshListener(new SearchContactRefreshListener(this));
        plvCrmSearch.setOnTouchListener(new SearchContactTouchListener(this));
    }

    /**
     * Strips the decor padding and makes the dialog full width with content height before calling
     * the base class.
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
     * Resetting pageInfo also resets filterRequest.page_info, so the rerun fetches the first 20
     * results, and showResult replaces the list because id is 0.
     */
    @Override
    public void onContactChangeSuccess() {
        pageInfo.limit = 20;
        pageInfo.id = 0l;
        pageInfo.page = 1;
        pageInfo.identity = 0;
        search(filterRequest);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_crm_contact_search, container);
        unbinder = ButterKnife.bind(this, view);
        // The request must exist and share pageInfo before initView, setupRefresh or any callback
        // can trigger a search.
        filterRequest = createRequest();
        filterRequest.page_info = pageInfo;
        // Default type 2 (contact name) matches the default hint that the back case restores.
        searchType = 2;
        initView();
        setupRefresh();
        return view;
    }

    /**
     * Clears the ButterKnife bindings after the base class has torn down the view.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    /**
     * Sets the mode: 2 for contact name, 1 for customer name, 3 for mobile. Back also clears the
     * text and restores the default hint, while the other cases keep the current text.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            //返回
            case R.id.iv_crm_search_back:
                llyCrmSearchTips.setVisibility(View.VISIBLE);
                llyImgSearchTip.setVisibility(View.GONE);
                ivCrmSearchBack.setVisibility(View.GONE);
                crmSearch.setHint("默认按联系人名称搜索");
                crmSearch.setText("");
                tvCustomerCount.setText("");
                searchType = 2;
                break;
            //搜索客户名称
            case R.id.lly_crm_search_customer_name:
                llyCrmSearchTips.setVisibility(View.GONE);
                ivCrmSearchBack.setVisibility(View.VISIBLE);
                llyImgSearchTip.setVisibility(View.VISIBLE);
                crmSearch.setHint(R.string.crm_search_tip_hint_customer_name);
                tvCustomerCount.setText("");
                searchType = 1;
                break;
            //搜索联系人名字
            case R.id.lly_crm_search_contact_name:
                llyCrmSearchTips.setVisibility(View.GONE);
                ivCrmSearchBack.setVisibility(View.VISIBLE);
                llyImgSearchTip.setVisibility(View.VISIBLE);
                crmSearch.setHint(R.string.crm_search_tip_hint_contact_name);
                tvCustomerCount.setText("");
                searchType = 2;
                break;
            //搜索联系人手机
            case R.id.lly_crm_search_contact_mobile:
                llyCrmSearchTips.setVisibility(View.GONE);
                ivCrmSearchBack.setVisibility(View.VISIBLE);
                llyImgSearchTip.setVisibility(View.VISIBLE);
                crmSearch.setHint(R.string.crm_search_tip_hint_contact_mobile);
                tvCustomerCount.setText("");
                searchType = 3;
                break;
            //返回
            case R.id.crm_search_cancel:
                // Hides the soft keyboard from the search box before dismissing the dialog.
                KeyboardUtils.hideSoftInput(getActivity(), crmSearch);
                dismiss();
                break;
            default:
                break;
        }
    }

    /**
     * Subscribes for contact change callbacks. unregister removes the fragment from the same
     * ContactManager singleton.
     */
    @Override
    protected void register() {
        ContactManager.getInstance().register(this);
    }

    /**
     * Overridable factory for the watcher attached in initView. Each call builds a new
     * SearchTextWatcher.
     */
    protected TextWatcher searchTextWatcher() {
        return new SearchTextWatcher(this);
    }

    /**
     * Shows the dialog without a fragment tag.
     */
    public void show(FragmentManager manager) {
        show(manager, null);
    }

    @Override
    protected void unregister() {
        ContactManager.getInstance().unregister(this);
    }

    /**
     * keyword is dereferenced, so it must not be null. If searchKeyword is null, no reply matches
     * and every reply is ignored.
     */
    public void showResult(ContactFilterListBean list, String keyword) {
        if (!keyword.equals(searchKeyword))
            return;
        // An empty reply for a later page steps page back by one, and page 1 is never decremented.
        // Example: page 3 comes back empty, so page becomes 2; an empty page 1 stays at 1.
        if (ListUtils.isEmpty(list.list) && pageInfo.page > 1) {
            pageInfo.page -= 1;
        }
        //处理电话的格式显示
        if (!ListUtils.isEmpty(list.list)) {
            // Normalizes each mobile value in place with CommonUtils before the adapter sees it.
            for (int i = 0; i < list.list.size(); i++){
                list.list.get(i).mobile = CommonUtils.normalizeListString(list.list.get(i).mobile);
            }
        }

        // identity comes from the reply, so the next request carries the server's value.
        pageInfo.identity = list.identity;
        // id 0 means a fresh search, so old rows are dropped. Otherwise the reply is appended as a
        // further page.
        if (pageInfo.id == 0) {
            contactList.clear();
        }
        contactList.addAll(list.list);
        // No rows at all: the list and the count are hidden and the empty view is shown.
        if (contactList.isEmpty()) {
            tvCustomerCount.setText("");
            ptrlCmSerch.setVisibility(View.GONE);
            tvCustomerCount.setVisibility(View.GONE);
            llyEmptyViewSearch.setVisibility(View.VISIBLE);
        } else if (pageInfo.id == 0) {
            tvCustomerCount.setVisibility(View.VISIBLE);
            tvCustomerCount.setText(getTipTitle(searchType, list.total_count));
            ptrlCmSerch.setVisibility(View.VISIBLE);
            llyEmptyViewSearch.setVisibility(View.GONE);
        }
        // Keyword and type are passed to the adapter on every reply so it highlights matches for
        // the current mode.
        adapter.setKeyword(searchKeyword);
        adapter.setHighlightType(searchType);
        adapter.notifyDataSetChanged();
        // 加载更多完成
        if (pageInfo.id != 0)
            ptrlCmSerch.loadMoreFinish(0);
    }

    /**
     * Maps 2, 3 and 1 to the contact-name, contact-phone and customer-name labels; any other type
     * gives an empty label. Example: type 3 with total_count 5 passes the contact-phone label, 5,
     * searchKeyword and 联系人 to getLightTipTitle.
     */
    @SuppressLint("DefaultLocale")
    protected SpannableStringBuilder getTipTitle(int type, int count) {
        String searchTypeText = "";
        switch (type) {
            case 2:
                searchTypeText = "联系人名称";
                break;
            case 3:
                searchTypeText = "联系人电话";
                break;
            case 1:
                searchTypeText = "客户名称";
                break;
            default:
                break;
        }
        return getLightTipTitle(searchTypeText, count, searchKeyword, "联系人");
    }


    /**
     * Overridable. Opens ContactDetailActivity with the contact id and its customer id.
     */
    protected void openDetail(ContactFilterBean bean) {
        ContactDetailActivity.startDetail(getContext(), bean.id, bean.customer_id, true);
    }

    /**
     * Always true here. It also decides whether call icons show, as set in initView.
     */
    protected boolean isLoadMoreEnabled() {
        return true;
    }

}
