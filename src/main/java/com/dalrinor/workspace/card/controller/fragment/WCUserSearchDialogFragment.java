/*
 * Search dialog for WC users. The user first picks one of four search-type tabs; typed keywords
 * then trigger paged requests to CardDataManager, and the results fill a highlighted, clickable
 * list. State lives in package-visible fields that the callback, pull and click listener classes
 * read and write directly. refresh starts over from page 1, loadData sends the current page, and
 * WCUserSearchHttpCallback merges the reply. Registering with CardManager makes outside user
 * changes rerun the search.
 */
package com.dalrinor.workspace.card.controller.fragment;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.LinearLayoutManager;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.dalrinor.R;
import com.dalrinor.common.bean.PageInfo;
import com.dalrinor.core.utils.BaseItemViewType;
import com.dalrinor.core.utils.KeyboardUtils;
import com.dalrinor.core.utils.dialog.BaseSearchDialogFragment;
import com.dalrinor.view.DividerItemDecoration;
import com.dalrinor.view.PullLayoutView;
import com.dalrinor.workspace.card.adapter.WcUserHighlightItemDelegate;
import com.dalrinor.workspace.card.model.CardManager;
import com.dalrinor.workspace.card.model.bean.WCBean;
import com.dalrinor.workspace.card.model.http.request.WCUserListGetRequestModel;
import com.dalrinor.workspace.card.model.interfaces.CardNotify;
import com.dalrinor.workspace.card.model.manager.CardDataManager;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;

import java.util.ArrayList;
import java.util.List;

public class WCUserSearchDialogFragment extends BaseSearchDialogFragment implements View.OnClickListener,
        CardNotify.WCUserChange {

    //搜索标签布局
    private RelativeLayout layoutSearchType;
    private LinearLayout llTypeWeixin;
    private LinearLayout llTypeCustomerName;
    private LinearLayout llTypeRemark;
    private LinearLayout llTypeContact;
    private LinearLayout layoutImgSearchTip;

    /**
     * The adapter and the row delegate are built in configContentLayout; the callback later
     * configures the delegate and redraws the adapter.
     */
    MultiItemTypeAdapter adapter;
    WcUserHighlightItemDelegate userDelegate;

    /**
     * When set, tapping a row reports the row's wechat id here and closes the dialog; when null,
     * the tap opens the detail screen instead.
     */
    WCUserSearchDialogFragment.onItemSelectListener itemSelectListener;
    List<WCBean> items = new ArrayList<>();

    /**
     * Latest search text; the callback compares it with the request's keyword and drops replies
     * that no longer match.
     */
    String keyword;
    /**
     * Cursor taken from the last response and sent with the next page request; reset to 0 for
     * every page-1 request.
     */
    long identity = 0;
    /**
     * Counts from 1. Load-more increments it before loadData, and a failed load-more decrements
     * it.
     */
    int page = 1;
    //预设值微信搜索
    int searchType = 1;



    /**
     * Created when the field is initialised, so it already exists when configContentLayout passes
     * it to the delegate.
     */
    BaseItemViewType.OnItemViewClickListener itemClickListener = new WCUserSearchItemClickListener(this);

    @Override
    protected int getSearchTypeLayout() {
        return R.layout.layout_wc_user_search_type;
    }

    /**
     * Shows the dialog without a fragment tag.
     */
    public void show(FragmentManager manager) {
        show(manager, null);
    }

    /**
     * Receives the inflated type layout; all four tab views send their clicks to onClick below.
     */
    @Override
    protected void wrapSearchTypeLayout(View layout) {
        llTypeWeixin = (LinearLayout) layout.findViewById(R.id.lly_type_weixin);
        llTypeCustomerName = (LinearLayout) layout.findViewById(R.id.lly_type_customer_name);
        llTypeRemark = (LinearLayout) layout.findViewById(R.id.lly_type_remark);
        llTypeContact = (LinearLayout) layout.findViewById(R.id.lly_type_contact);
        layoutImgSearchTip = (LinearLayout) layout.findViewById(R.id.layout_img_search_tip);
        layoutSearchType = (RelativeLayout) layout.findViewById(R.id.layout_search_type);

        llTypeWeixin.setOnClickListener(this);
        llTypeCustomerName.setOnClickListener(this);
        llTypeRemark.setOnClickListener(this);
        llTypeContact.setOnClickListener(this);
    }

    @Override
    protected void configContentLayout() {
        super.configContentLayout();
        viewSearchText.setHint("默认按微信名称搜索");
        // The adapter is built over items, so the callbacks' clear and addAll on items only need
        // notifyDataSetChanged to appear on screen.
        adapter = new MultiItemTypeAdapter(getContext(), items);
        // The delegate also holds the adapter; the callback later passes it the keyword and
        // searchType.
        userDelegate = new WcUserHighlightItemDelegate(getContext(), true, adapter);
        userDelegate.setOnItemClickListener(itemClickListener);
        adapter.addItemViewDelegate(userDelegate);
        layoutRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        layoutRecyclerView.addItemDecoration(new DividerItemDecoration(getContext(), 0, 2,
                Color.parseColor("#EEEEEE")));
        layoutRecyclerView.setAdapter(adapter);
        adapter.notifyDataSetChanged();
    }

    @Override
    protected void searchTextChange(String keyword) {
        this.keyword = keyword;
        // Empty text clears the results and returns to the search panel without sending a request.
        // Any other text reruns the search from page 1 on every change.
        if (TextUtils.isEmpty(keyword)) {
            items.clear();
            adapter.notifyDataSetChanged();
            layoutContent.setVisibility(View.GONE);
            layoutSearchPanel.setVisibility(View.VISIBLE);
        } else {
            layoutContent.setVisibility(View.VISIBLE);
            layoutSearchPanel.setVisibility(View.GONE);

            refresh();
        }
    }

    @Override
    public void onClick(View v) {
        layoutSearchType.setVisibility(View.GONE);
        ivSearchBack.setVisibility(View.VISIBLE);
        layoutImgSearchTip.setVisibility(View.VISIBLE);
        tvSearchResultCount.setText("");
        // Maps the tab ids to searchType values 1 to 4; loadData sends this value, and
        // getSearchHint turns it into a label.
        switch (v.getId()) {
            case R.id.lly_type_weixin:
                viewSearchText.setHint("按微信名搜");
                searchType =  1;
                break;
            case R.id.lly_type_customer_name:
                viewSearchText.setHint("按客户名称搜");
                searchType =  2;
                break;
            case R.id.lly_type_remark:
                viewSearchText.setHint("按备注搜");
                searchType =  3;
                break;
            case R.id.lly_type_contact:
                viewSearchText.setHint("按电话号码搜");
                searchType =  4;
                break;
            default:
                break;
        }
    }

    public void setItemSelectListener(WCUserSearchDialogFragment.onItemSelectListener itemSelectListener) {
        this.itemSelectListener = itemSelectListener;
    }



    /**
     * The label follows searchType, and any value outside 1 to 4 leaves it empty. With searchType
     * 3 and 8 results, for example, the tip is built from the remark tab's label, 8, and the
     * keyword.
     */
    @SuppressLint("DefaultLocale")
    protected SpannableStringBuilder getSearchHint(int totalCount) {
        String label = "";
        switch (searchType){
            case 1:
                label="微信名";
                break;
            case 2:
                label="客户名称";
                break;
            case 3:
                label="备注";
                break;
            case 4:
                label="电话号码";
                break;
        }
        return getLightTipTitle(label,totalCount,keyword,"用户");
    }

    @Override
    protected PullLayoutView.PullListener getPullListener() {
        return new WCUserSearchPullListener(this);
    }

    @Override
    protected void searchCancelClickListener() {
        KeyboardUtils.hideSoftInput(getActivity(), viewSearchText);
        dismiss();
    }

    @Override
    protected void searchBackClickListener() {
        layoutSearchType.setVisibility(View.VISIBLE);
        layoutImgSearchTip.setVisibility(View.GONE);
        ivSearchBack.setVisibility(View.GONE);
        viewSearchText.setHint("默认按微信名称搜索");
        viewSearchText.setText("");
        tvSearchResultCount.setText("");
        searchType = 1;
    }

    @Override
    protected void register() {
        CardManager.getInstance().register(this);
    }

    @Override
    protected void unregister() {
        CardManager.getInstance().unregister(this);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    public interface onItemSelectListener {
        void OnItemViewClick(long id);
    }

    @Override
    public void onWCUserChange() {
        refresh();
    }

    /**
     * Starts over: load-more is re-enabled, page and identity are reset, and page 1 is requested.
     */
    final void refresh(){
        plView.setPullLayoutLoadMoreEnable(true);
        page =1;
        identity = 0;
        loadData();
    }

    /**
     * Builds a new request model on each call and gives it to the callback, which uses its page
     * and keyword to tell which request it is answering.
     */
    final void loadData(){
        WCUserListGetRequestModel requestModel = new WCUserListGetRequestModel();
        PageInfo pageInfo = new PageInfo();
        pageInfo.page = page;
        // Clears identity for any page-1 call, including calls that do not come through refresh.
        if (pageInfo.page == 1) {
            identity = 0;
        }
        // A limit of 20 matches the size the callback uses to detect the last page.
        pageInfo.limit = 20;
        pageInfo.identity = identity;
        requestModel.setPage_info(pageInfo);
        requestModel.setSearchtype(searchType);
        requestModel.setKeyword(keyword);
        CardDataManager.getInstance().getWCUserList(requestModel, new WCUserSearchHttpCallback(this,requestModel));
    }

}
