/*
 * Shows a full-width search dialog for orders, following the same layout flow as the fee search
 * but built around overridable hooks. onCreateView binds the views, gets its request from
 * createRequest, sets the default criterion, then calls initView and setupRefresh. It hides the
 * tips panel when shouldHideTips returns true. The text watcher, search callback and item click
 * listener are created with the instance and exposed through protected getters. Those getters, the
 * adapter type, the request factory and the refresh setup are protected methods a subclass can
 * override. search sends the request to the OrderManager singleton with the shared callback.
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
import com.dalrinor.crm2.sale.controller.adapter.OrderFilterListAdapter;
import com.dalrinor.crm2.sale.manager.dataManager.OrderManager;
import com.dalrinor.crm2.sale.model.bean.OrderFilterListBean;
import com.dalrinor.crm2.sale.model.bean.OrderSingleBean;
import com.dalrinor.crm2.sale.model.request.order.OrderFilterRequest;
import com.dalrinor.crm2.sale.utils.callback.ResultCallBack;
import com.dalrinor.view.SearchEditText;
import com.telnozo.view.pulltorefresh.PullToRefreshLayout;
import com.telnozo.view.pulltorefresh.PullableListView;

import app.log.AppUtils2;

import java.util.ArrayList;
import java.util.List;

public class SearchDialogOrderFragment extends BaseDialogFragment {

   ImageView ivCrmSearchBack;
   SearchEditText crmSearch;
   LinearLayout llySearch;
   TextView crmSearchCancel;
   LinearLayout searchViewLy;
   LinearLayout llyCrmSearchOrderNo;
   LinearLayout llyCrmSearchCustomerName;
   LinearLayout llyCrmSearchCreateName;
   LinearLayout llyCrmSearchTips;
   LinearLayout llyImgSearchTip;
   FrameLayout crmTransfer;
   LinearLayout llyEmptyViewSearch;
   TextView tvOrderCount;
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
    * Search criterion code: 5 for order number (the default and the value after back), 1 for
    * customer name, 6 for order creator.
    */
   protected int searchType;

   protected String keyword;

   /**
    * Built by createRequest in onCreateView, so an overriding createRequest decides what request
    * object every search uses.
    */
   protected OrderFilterRequest searchRequest;

   protected OrderFilterListAdapter adapter;

   protected List<OrderSingleBean> orderList = new ArrayList<>();

   /**
    * Field initialisers run during construction, before onCreateView, so these objects already
    * exist when initView asks for them. Each is given this fragment.
    */
   TextWatcher textWatcher = new OrderSearchTextWatcher(this);

   /**
    * One callback instance is shared by every search call.
    */
   protected ResultCallBack<OrderFilterListBean> callback = new OrderSearchCallback(this);
   private AdapterView.OnItemClickListener itemClickListener = new OrderItemClickListener(this);

   /**
    * Runs after binding. It focuses the search box and toggles the soft input, attaches the
    * watcher from getTextWatcher, builds the adapter, then sets the click handler from
    * getItemClickListener.
    */
   private void initView() {
      crmSearch.setFocusable(true);
      crmSearch.requestFocus();
      AppUtils2.toggleSoftInputDelayed(crmSearch, false);
      crmSearch.addTextChangedListener(getTextWatcher());

      initAdapter();

      plvCrmSearch.setOnItemClickListener(getItemClickListener());
   }

   /**
    * Unlike the fee dialog, every search passes the same callback field rather than a new callback
    * tied to the request.
    */
   protected void search(OrderFilterRequest request) {
      OrderManager.getInstance().orderFilter(request, callback);
   }

   protected void initAdapter() {
      // getAdapterType returns 1 by default. null is passed as the third adapter argument, and
      // orderList is passed as the data.
      adapter = new OrderFilterListAdapter(getActivity(), getAdapterType(), null, orderList);
      plvCrmSearch.setAdapter(adapter);
   }

   /**
    * Request factory hook. The default returns a fresh OrderFilterRequest.
    */
   protected OrderFilterRequest createRequest() {
      return new OrderFilterRequest();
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

      View view = inflater.inflate(R.layout.fragment_crm_order_search, container);
      unbinder = ButterKnife.bind(this, view);
      // createRequest is called after binding. The default criterion is 5, the order-number code.
      searchRequest = createRequest();
      searchType = 5;

      // 初始化UI
      initView();

      // 初始化刷新
      setupRefresh();

      // Checked after initView and setupRefresh. With the default shouldHideTips the tips panel
      // stays visible.
      if (shouldHideTips()) {
         llyCrmSearchTips.setVisibility(View.GONE);
      }
      return view;
   }

   @Override
   public void onDestroyView() {
      super.onDestroyView();
      // Clears the bound views. Calling unbind twice on the same binding throws.
      unbinder.unbind();
   }


   /**
    * Back restores the tips panel, the default hint, empty search text and criterion 5. Cancel
    * hides the keyboard and dismisses the dialog. The order-number, customer-name and creator rows
    * set criteria 5, 1 and 6 with matching hints, and clear only the count label.
    */
   public void onViewClicked(View view) {
      switch (view.getId()) {
         case R.id.iv_crm_search_back:
            llyCrmSearchTips.setVisibility(View.VISIBLE);
            llyImgSearchTip.setVisibility(View.GONE);
            ivCrmSearchBack.setVisibility(View.GONE);
            //---重置 搜索框
            crmSearch.setHint(R.string.crm_search_tip_hint_order_default);
            crmSearch.setText("");
            tvOrderCount.setText("");
            searchType = 5;
            break;
         case R.id.crm_search_cancel:
            KeyboardUtils.hideSoftInput(getActivity(), crmSearch);
            dismiss();
            break;
         case R.id.lly_crm_search_order_no:
            llyCrmSearchTips.setVisibility(View.GONE);
            llyImgSearchTip.setVisibility(View.VISIBLE);
            ivCrmSearchBack.setVisibility(View.VISIBLE);
            crmSearch.setHint(R.string.crm_search_tip_hint_order_no);
            tvOrderCount.setText("");
            searchType = 5;
            break;
         case R.id.lly_crm_search_customer_name:
            llyCrmSearchTips.setVisibility(View.GONE);
            llyImgSearchTip.setVisibility(View.VISIBLE);
            ivCrmSearchBack.setVisibility(View.VISIBLE);
            crmSearch.setHint(R.string.crm_search_tip_hint_customer_name);
            tvOrderCount.setText("");
            searchType = 1;
            break;
         case R.id.lly_crm_search_create_name:
            llyCrmSearchTips.setVisibility(View.GONE);
            llyImgSearchTip.setVisibility(View.VISIBLE);
            ivCrmSearchBack.setVisibility(View.VISIBLE);
            crmSearch.setHint(R.string.crm_search_tip_hint_order_create);
            tvOrderCount.setText("");
            searchType = 6;
            break;
      }
   }

   /**
    * Hook read once in onCreateView. The default false keeps the tips panel shown.
    */
   protected boolean shouldHideTips() {
      return false;
   }

   protected AdapterView.OnItemClickListener getItemClickListener() {
      return itemClickListener;
   }

   protected TextWatcher getTextWatcher() {
      return textWatcher;
   }

   /**
    * Pulling is switched off on the list view, and refresh events go to a listener on the
    * surrounding layout.
    */
   protected void setupRefresh() {
      plvCrmSearch.setPullable(false);
      ptrlCmSerch.setOnRefreshListener(new SearchOrderRefreshListener(this));
   }

   /**
    * Shows the dialog with a null tag.
    */
   public void show(FragmentManager manager) {
      show(manager, null);
   }

   protected int getAdapterType() {
      return 1;
   }

   /**
    * Maps searchType to a label: 1 gives customer name, 5 gives order number and 6 gives order
    * creator. Other codes give an empty label. Example: searchType 5 with 12 results passes the
    * order-number label, 12, the keyword and the order noun to getLightTipTitle.
    */
   @SuppressLint("DefaultLocale")
   protected SpannableStringBuilder buildTipTitle(int searchType, int searchCount) {
      String suffix = "";
      switch (searchType) {
         case 1:
            suffix = "客户名称";

            break;
         case 5:
            suffix = "订单编号";
            break;
         case 6:
            suffix = "订单创建人";
            break;
      }
      return getLightTipTitle(suffix, searchCount, keyword, "订单");
   }
}
