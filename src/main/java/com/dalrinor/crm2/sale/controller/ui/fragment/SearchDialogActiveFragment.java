/*
 * Full-width dialog for searching follow-up records by follow content or customer name.
 * onCreateView builds the request, binds the views, defaults to content search and wires the list,
 * text watcher and pull-to-refresh. The watcher, refresh, touch and item-click helpers all receive
 * this fragment. Queries go through ActiveManager with resultCallback, and registering with
 * ActiveManager lets an active change rerun the query from its first page, while onViewClicked
 * switches between the tips panel and a chosen search mode.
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

import app.log.AppUtils2;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.dalrinor.R;
import com.dalrinor.core.utils.KeyboardUtils;
import com.dalrinor.core.utils.dialog.BaseDialogFragment;
import com.dalrinor.crm2.sale.controller.adapter.FollowFilterAdapter;
import com.dalrinor.crm2.sale.controller.ui.activity.CRMActiveDetailActivity;
import com.dalrinor.crm2.sale.interfaces.notify.ActiveChangeListener;
import com.dalrinor.crm2.sale.manager.dataManager.ActiveManager;
import com.dalrinor.crm2.sale.model.bean.FollowFilterBean;
import com.dalrinor.crm2.sale.model.bean.FollowFilterListBean;
import com.dalrinor.crm2.sale.model.request.ActiveFilterRequest;
import com.dalrinor.crm2.sale.model.request.dto.PageInfoModel;
import com.dalrinor.crm2.sale.utils.callback.ResultCallBack;
import com.dalrinor.view.SearchEditText;
import com.telnozo.view.pulltorefresh.PullToRefreshLayout;
import com.telnozo.view.pulltorefresh.PullableListView;

import java.util.ArrayList;
import java.util.List;

public class SearchDialogActiveFragment extends BaseDialogFragment implements ActiveChangeListener {

    ImageView ivCrmSearchBack;
    SearchEditText crmSearch;
    LinearLayout llySearch;
    TextView crmSearchCancel;
    LinearLayout searchViewLy;
    LinearLayout llyCrmSearchCustomerName;
    LinearLayout llyCrmSearchFollowContent;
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
    PullToRefreshLayout ptrlFollowSerch;
    LinearLayout llyContent;
    LinearLayout llyImgSearchTip;
    Unbinder unbinder;
    protected FollowFilterAdapter adapter;

    protected int filterType;//筛选类型  1：按客户名称搜索  4：按跟进内容搜索
    protected String searchText;

    /**
     * Created in onCreateView; onActiveChangeSuccess resets its paging in place rather than
     * building a new one.
     */
    protected ActiveFilterRequest filterRequest;
    /**
     * Handed to the adapter in initView as its item list.
     */
    protected List<FollowFilterBean> items = new ArrayList<>();

    /**
     * Created with the fragment itself, so each helper acts on whatever views and request the
     * fragment holds when it fires.
     */
    TextWatcher textWatcher = new ActiveSearchTextWatcher(this);
    protected ResultCallBack<FollowFilterListBean> resultCallback = new SearchActiveFilterCallback(this);
    private AdapterView.OnItemClickListener itemClickListener = new SearchActiveItemClickListener(this);

    /**
     * Needs the bound views, so it runs after ButterKnife.bind. The watcher comes from
     * searchTextWatcher(), so a subclass can supply its own.
     */
    private void initView() {
        crmSearch.setFocusable(true);
        crmSearch.requestFocus();
        AppUtils2.toggleSoftInputDelayed(crmSearch, false);
        crmSearch.addTextChangedListener(searchTextWatcher());
        adapter = new FollowFilterAdapter(getActivity(), null, items);
        plvCrmSearch.setAdapter(adapter);
        plvCrmSearch.setOnItemClickListener(itemClickListener);
    }

    protected void loadFollowData(ActiveFilterRequest filterRequest){
        ActiveManager.getInstance().followActiveFilter(filterRequest, resultCallback);
    }

    protected void initListeners() {
        // Pull-down is turned off on the list itself; refresh and touch handling are left to
        // helper classes.
        plvCrmSearch.setPullable(false);
        ptrlFollowSerch.setOnRefreshListener(new ActiveRefreshListener(this));
        plvCrmSearch.setOnTouchListener(new ActiveTouchListener(this));
    }

    @Override
    public void onActiveChangeSuccess() {
        // The request is changed in place: limit 20, id 0, page 1 and identity 0 put it back on
        // its first page before it is reloaded.
        ActiveFilterRequest request = filterRequest;
        request.page_info.limit = 20;
        request.page_info.id = 0;
        request.page_info.page = 1;
        request.page_info.identity = 0;
        loadFollowData(request);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        // Runs before super. The decor padding is removed and the width set to MATCH_PARENT, so
        // the dialog spans the window width while its height follows the content.
        Window window = getDialog().getWindow();
        if(window != null){
            window.getDecorView().setPadding(0, 0, 0, 0);
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
            window.setAttributes(lp);
        }
        super.onActivityCreated(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View viewer = inflater.inflate(R.layout.fragment_crm_follow_search, container);
        // The order matters: the request is created, the views are bound and the type defaults to
        // 4 before initView and initListeners, which both use the bound views.
        filterRequest = createFilterRequest();
        unbinder = ButterKnife.bind(this, viewer);
        filterType = 4;
        initView();
        initListeners();
        return viewer;
    }

    /**
     * Hook for subclasses to supply another request; the base returns a new, empty one.
     */
    protected ActiveFilterRequest createFilterRequest(){
        return new ActiveFilterRequest();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the bindings, after which the bound view fields and the four click listeners
        // are cleared.
        unbinder.unbind();
    }

    /**
     * Back restores the tips panel, clears the text and count, and returns to content search (4).
     * Picking content or name hides the tips, shows the back arrow and sets type 4 or 1 without
     * clearing typed text. Cancel hides the keyboard and dismisses the dialog.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_crm_search_back:
                llyCrmSearchTips.setVisibility(View.VISIBLE);
                llyImgSearchTip.setVisibility(View.GONE);
                ivCrmSearchBack.setVisibility(View.GONE);
                crmSearch.setHint("默认按跟进内容搜");
                crmSearch.setText("");
                tvCustomerCount.setText("");
                filterType = 4;
                break;
            case R.id.lly_crm_search_follow_content:
                llyCrmSearchTips.setVisibility(View.GONE);
                llyImgSearchTip.setVisibility(View.VISIBLE);
                ivCrmSearchBack.setVisibility(View.VISIBLE);
                crmSearch.setHint(R.string.crm_search_tip_hint_follow_content);
                tvCustomerCount.setText("");
                filterType = 4;
                break;
            case R.id.crm_search_cancel:
                KeyboardUtils.hideSoftInput(getActivity(), crmSearch);
                dismiss();
                break;
            case R.id.lly_crm_search_customer_name:
                llyCrmSearchTips.setVisibility(View.GONE);
                llyImgSearchTip.setVisibility(View.VISIBLE);
                ivCrmSearchBack.setVisibility(View.VISIBLE);
                crmSearch.setHint(R.string.crm_search_tip_hint_customer_name);
                tvCustomerCount.setText("");
                filterType = 1;
                break;
        }
    }

    @Override
    protected void register() {
        ActiveManager.getInstance().register(this);
    }

    protected TextWatcher searchTextWatcher(){
        return textWatcher;
    }

    public void show(FragmentManager fm) {
        // Shows the dialog with a null tag.
        show(fm, null);
    }

    @Override
    protected void unregister() {
        ActiveManager.getInstance().unregister(this);
    }

    @SuppressLint("DefaultLocale")
    protected SpannableStringBuilder buildCountTitle(int type, int num) {
        String typeStr = "";
        switch (type) {
            case 1:
                typeStr = "客户名称";
                break;
            case 4:
                typeStr = "跟进内容";
                break;
        }
        return getLightTipTitle(typeStr, num, searchText, "跟进记录");
    }

    protected void openFollowDetail(FollowFilterBean followBean) {
        // Opens the follow-up detail screen by the record's id.
        CRMActiveDetailActivity.start(getActivity(), followBean.id);
    }
}
