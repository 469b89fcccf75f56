/*
 * Shows a full-width search dialog for fee records. It inflates the search layout, binds its
 * views, and wires a text watcher, a list adapter over feeList, an item click handler and a
 * refresh listener onto the list. onViewClicked stores the criterion the user picks in searchType,
 * and buildTipTitle turns that code into the label shown with a result count. Searches go to the
 * FeeDataManager singleton with a callback that holds this fragment and the request. Because the
 * fragment is registered as a fee and fee-approval listener, either change resets the paging of
 * searchRequest to page one and searches again.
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

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.dalrinor.R;
import com.dalrinor.core.utils.KeyboardUtils;
import com.dalrinor.core.utils.dialog.BaseDialogFragment;
import com.dalrinor.crm2.sale.controller.adapter.FeeSearchListAdapter;
import com.dalrinor.crm2.sale.interfaces.notify.FeeApproveChangeListener;
import com.dalrinor.crm2.sale.interfaces.notify.FeeChangeListener;
import com.dalrinor.crm2.sale.manager.dataManager.FeeDataManager;
import com.dalrinor.crm2.sale.model.bean.FeeListBean;
import com.dalrinor.crm2.sale.model.request.FeeSearchRequest;
import com.dalrinor.crm2.sale.model.request.dto.PageInfoModel;
import com.dalrinor.view.SearchEditText;
import com.telnozo.view.pulltorefresh.PullToRefreshLayout;
import com.telnozo.view.pulltorefresh.PullableListView;

import app.log.AppUtils2;

import java.util.ArrayList;
import java.util.List;

public class SearchDialogFeeFragment extends BaseDialogFragment implements FeeChangeListener, FeeApproveChangeListener {

   ImageView ivCrmSearchBack;
   SearchEditText crmSearch;
   LinearLayout llySearch;
   TextView crmSearchCancel;
   LinearLayout searchViewLy;
   LinearLayout llyCrmSearchFeeNo;
   LinearLayout llyCrmSearchCustomerName;
   LinearLayout llyCrmSearchFeeOwner;
   LinearLayout llyCrmSearchTips;
   LinearLayout llyImgSearchTip;
   FrameLayout crmTransfer;
   LinearLayout llyEmptyViewSearch;
   TextView tvFeeCount;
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
    * Search criterion code: 8 for fee number (also the value after creation and after back), 1 for
    * customer name, 9 for fee owner. buildTipTitle maps these same three codes to labels.
    */
   int searchType;

   /**
    * Passed to getLightTipTitle together with the label and the result count.
    */
   String keyword;

   /**
    * Created once in onCreateView and reused for every re-search. onFeeChange and
    * onFeeApproveChange dereference its page_info, so they rely on onCreateView having run.
    */
   FeeSearchRequest searchRequest;

   protected FeeSearchListAdapter adapter;

   /**
    * Initialised empty at construction and handed to the adapter in initView.
    */
   protected List<FeeListBean> feeList = new ArrayList<FeeListBean>();

   /**
    * Requires the views bound in onCreateView. It gives the search box focus and calls the delayed
    * soft-input toggle on it, then attaches the text watcher, builds the adapter over feeList and
    * sets the item click handler.
    */
   private void initView() {
      crmSearch.setFocusable(true);
      crmSearch.requestFocus();
      AppUtils2.toggleSoftInputDelayed(crmSearch, false);

      crmSearch.addTextChangedListener(createTextWatcher());

      adapter = new FeeSearchListAdapter(getActivity(), feeList);
      plvCrmSearch.setAdapter(adapter);
      plvCrmSearch.setOnItemClickListener(createItemClickListener());
   }

   @NonNull
   private AdapterView.OnItemClickListener createItemClickListener() {
      return new FeeItemClickListener(this);
   }

   @NonNull
   private TextWatcher createTextWatcher() {
      return new FeeSearchTextWatcher(this);
   }

   /**
    * Pulling is switched off on the list view itself, and refresh events are handled by a listener
    * on the surrounding pull-to-refresh layout.
    */
   protected void setupRefresh() {
      plvCrmSearch.setPullable(false);
      ptrlCmSerch.setOnRefreshListener(new FeeListRefreshListener(this));
   }

   /**
    * The window is changed before the superclass call. If there is no window, the dialog keeps its
    * default size.
    */
   @Override
   public void onActivityCreated(Bundle savedInstanceState) {
      // 让Dialog横向铺满屏幕
      Window window = getDialog().getWindow();
      if (window != null) {
         // Clearing the decor view padding lets the MATCH_PARENT width reach the screen edges.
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

      View view = inflater.inflate(R.layout.fragment_crm_fee_search, container);
      // Binding must come before initView and setupRefresh, which both use the bound views. The
      // Unbinder is kept for onDestroyView.
      unbinder = ButterKnife.bind(this, view);

      searchRequest = new FeeSearchRequest();
      // Starts on the fee-number criterion, the same value the back button restores.
      searchType = 8;

      // 初始化UI
      initView();

      // 初始化刷新
      setupRefresh();

      return view;
   }

   @Override
   public void onDestroyView() {
      super.onDestroyView();
      // Drops the bound view references after the view hierarchy is torn down. Calling unbind a
      // second time on the same binding throws IllegalStateException.
      unbinder.unbind();
   }

   /**
    * Resets paging to page 1 with limit 20 and id and identity set to zero. It then searches again
    * with the same request object, so every field other than paging keeps its value.
    */
   @Override
   public void onFeeChange(FeeChangeListener.Type type) {
      // 重置分页后重新搜索
      PageInfoModel pageInfo = searchRequest.page_info;
      pageInfo.limit = 20;
      pageInfo.id = 0L;
      pageInfo.page = 1;
      pageInfo.identity = 0L;
      search(searchRequest);
   }

   /**
    * Same reset and re-search as onFeeChange, triggered by an approval change.
    */
   @Override
   public void onFeeApproveChange() {
      // 重置分页后重新搜索
      PageInfoModel pageInfo = searchRequest.page_info;
      pageInfo.limit = 20;
      pageInfo.id = 0L;
      pageInfo.page = 1;
      pageInfo.identity = 0L;
      search(searchRequest);
   }

   /**
    * Back restores the tips panel, the default hint, empty search text and the fee-number
    * criterion. Cancel hides the keyboard and dismisses the dialog. Each of the three option rows
    * hides the tips, shows the back arrow, and sets a hint and a searchType. The option rows clear
    * the count label but leave any typed text in place.
    */
   public void onViewClicked(View view) {
      switch (view.getId()) {
         case R.id.iv_crm_search_back:
            llyCrmSearchTips.setVisibility(View.VISIBLE);
            llyImgSearchTip.setVisibility(View.GONE);
            ivCrmSearchBack.setVisibility(View.GONE);
            //---重置 搜索框
            crmSearch.setHint(R.string.crm_search_tip_hint_fee_default);
            crmSearch.setText("");
            tvFeeCount.setText("");
            searchType = 8;
            break;
         case R.id.crm_search_cancel:
            KeyboardUtils.hideSoftInput(getActivity(), crmSearch);
            dismiss();
            break;
         case R.id.lly_crm_search_fee_no:
            llyCrmSearchTips.setVisibility(View.GONE);
            llyImgSearchTip.setVisibility(View.VISIBLE);
            ivCrmSearchBack.setVisibility(View.VISIBLE);
            crmSearch.setHint(R.string.crm_search_tip_hint_fee_no);
            tvFeeCount.setText("");
            searchType = 8;
            break;
         case R.id.lly_crm_search_customer_name:
            llyCrmSearchTips.setVisibility(View.GONE);
            llyImgSearchTip.setVisibility(View.VISIBLE);
            ivCrmSearchBack.setVisibility(View.VISIBLE);
            crmSearch.setHint(R.string.crm_search_tip_hint_customer_name);
            tvFeeCount.setText("");
            searchType = 1;
            break;
         case R.id.lly_crm_search_fee_owner:
            llyCrmSearchTips.setVisibility(View.GONE);
            llyImgSearchTip.setVisibility(View.VISIBLE);
            ivCrmSearchBack.setVisibility(View.VISIBLE);
            crmSearch.setHint(R.string.crm_search_tip_hint_fee_owner);
            tvFeeCount.setText("");
            searchType = 9;
            break;
      }
   }

   @Override
   protected void register() {
      // Passes this fragment, which implements both fee listener interfaces, to FeeDataManager.
      // unregister removes the same instance.
      FeeDataManager.getInstance().register(this);
   }

   /**
    * Shows the dialog with a null tag.
    */
   public void show(FragmentManager manager) {
      show(manager, null);
   }

   @Override
   protected void unregister() {
      FeeDataManager.getInstance().unregister(this);
   }

   /**
    * The method is final, so subclasses cannot change this routing. The callback receives both the
    * fragment and the exact request object being searched.
    */
   final void search(FeeSearchRequest request) {
      FeeDataManager.getInstance().searchFee(request, new FeeSearchCallback(this, request));
   }

   /**
    * Maps searchType to a label: 1 gives customer name, 8 gives fee number and 9 gives fee owner.
    * Any other code leaves the label empty. Example: searchType 9 with 3 results passes the
    * fee-owner label, 3, the current keyword and the fee noun to getLightTipTitle.
    */
   @SuppressLint("DefaultLocale")
   protected SpannableStringBuilder buildTipTitle(int searchType, int searchCount) {
      String suffix = "";
      switch (searchType) {
         case 1:
            suffix = "客户名称";

            break;
         case 8:
            suffix = "费用编号";
            break;
         case 9:
            suffix = "费用负责人";
            break;
      }
      return getLightTipTitle(suffix, searchCount, keyword, "费用");
   }
}
