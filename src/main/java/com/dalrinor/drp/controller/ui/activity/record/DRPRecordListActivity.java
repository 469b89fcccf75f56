/*
 * Shows one paged list of DRP records of four kinds, picked by recordType, and loads each page
 * from the matching data manager singleton. The base activity drives setup: initData creates the
 * menu helper first, then the base initView calls initTimeMenu, loadConditions and
 * applyRecordType. Time range, sort, group, status and filter fields are shared state that
 * requestList reads on every request. Paths that restart the list set page back to 1 before
 * requesting, and extractData moves page forward only after a non-empty response, so refresh and
 * load-more share one counter. The activity registers with four managers in onCreate and reloads
 * the current type when any of them reports a change.
 */
package com.dalrinor.drp.controller.ui.activity.record;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.MenuRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.dalrinor.R;
import com.dalrinor.common.callback2.Callback2;
import com.dalrinor.core.utils.ListUtils;
import com.dalrinor.crm2.sale.model.bean.ConditionFilterModel;
import com.dalrinor.crm2.sale.view.pop.MenuItemData;
import com.dalrinor.drp.controller.adapter.TimeTypeAdapter;
import com.dalrinor.drp.controller.adapter.items.CustomTimeTypeDelegate;
import com.dalrinor.drp.controller.adapter.items.PaymentBillAdapter;
import com.dalrinor.drp.controller.adapter.items.PurchaseBillAdapter;
import com.dalrinor.drp.controller.adapter.items.SalesListDelegate;
import com.dalrinor.drp.controller.adapter.items.TimeTypeDelegate;
import com.dalrinor.drp.controller.adapter.items.TransferListDelegate;
import com.dalrinor.drp.manager.dataManager.InventoryManager;
import com.dalrinor.drp.manager.dataManager.PaymentManager;
import com.dalrinor.drp.manager.dataManager.PurchaseManager;
import com.dalrinor.drp.manager.dataManager.ReceiveManager;
import com.dalrinor.drp.manager.dataManager.SalesDataManager;
import com.dalrinor.drp.manager.notify.DRPEditListener;
import com.dalrinor.drp.manager.notify.DRPReceiveOperateListener;
import com.dalrinor.drp.manager.notify.DRPTransferOperateListener;
import com.dalrinor.drp.model.bean.DRPPaymentListBean;
import com.dalrinor.drp.model.bean.DRPPurchaseBean;
import com.dalrinor.drp.model.bean.DRPSalesListBean;
import com.dalrinor.drp.model.bean.DRPSortBean;
import com.dalrinor.drp.model.bean.DRPTransferListResponse;
import com.dalrinor.drp.model.bean.TimeBean;
import com.dalrinor.drp.model.bean.TimeTypeBean;
import com.dalrinor.drp.model.request.DRPGetPurchaseListRequest;
import com.dalrinor.drp.model.request.DRPGetSalesReturnListRequest;
import com.dalrinor.drp.model.request.DRPGetTransferListRequest;
import com.dalrinor.drp.view.TimeSelectView;
import com.dalrinor.foundation.utils.ToastUtils;
import com.dalrinor.utils.CommonUtils;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.telnozo.view.pickerview.TimePickerView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.List;

/**
 * 综合销售记录列表
 */
public class DRPRecordListActivity extends DRPRecordListBaseActivity
    implements DRPEditListener, DRPTransferOperateListener, DRPReceiveOperateListener {
  /**
   * Next page to request, starting at 1. switchRecordType and a new time selection reset it to 1,
   * and extractData adds one only when a response carries rows.
   */
  private int page = 1;
  /**
   * Chooses the branch in requestList: 0 uses the sales return request, 1 purchases, 2 payments
   * and 3 transfers. Any other value sends no request.
   */
  private int recordType;

  /**
   * Null means no bound on that side. A 0 from the time view is turned into null before it is
   * stored.
   */
  private Long startTime, endTime;
  /**
   * The group, sort, status and filter chosen in the condition menus. resetFilters clears all of
   * them to 0 or null.
   */
  private int groupIndex;
  private List<DRPSortBean> sortList;
  private int statusIndex;
  private List<ConditionFilterModel> filterModels;

  private DrawerLayout drawerLayout;
  private RecyclerView rightRecyclerView;
  /**
   * Rows of the right drawer. The last row is the custom range row, and it holds the start and end
   * the user picked.
   */
  private List<TimeTypeBean> timeTypes;
  private TimeTypeAdapter timeTypeAdapter;
  private RecordMenuBuilder conditionHelper;
  TimeSelectView timeSelectView;

  /**
   * conditionHelper must exist before super.initData, because the base initData calls
   * setConditionItems, which passes the pop items to conditionHelper.
   */
  @Override public void initData() {
    this.conditionHelper = new RecordMenuBuilder(this);
    super.initData();
    setupToolbar(R.menu.menu_record, "供应商", (item) -> openSearch(item));
  }

  @Override protected boolean needSetSupportActionBar() {
    return false;
  }

  @Override protected boolean isUseIntentTitle() {
    return false;
  }

  /**
   * The base initView calls this before it builds the list adapter. It builds the time view at the
   * top and the right drawer list of time types. It also reads the initial range from the time
   * view, so the first request already has bounds.
   */
  @Override public void initTimeMenu(LinearLayout time_menu) {
    this.drawerLayout = (DrawerLayout) findViewById(R.id.activity_sales_return_list);
    drawerLayout.closeDrawer(Gravity.RIGHT);
    timeSelectView = new TimeSelectView(this);
    timeSelectView.setOnClickTimeTypeCheckView(() -> {
      if (drawerLayout.isDrawerOpen(Gravity.RIGHT)) {
        drawerLayout.closeDrawer(Gravity.RIGHT);
      } else {
        drawerLayout.openDrawer(Gravity.RIGHT);
      }
    });
    // A start or end of 0 means no bound and becomes null, so the request carries no time limit on
    // that side.
    startTime = timeSelectView.getCurrentTime().getStartTime();
    if (startTime == 0) {
      startTime = null;
    }
    endTime = timeSelectView.getCurrentTime().getEndTime();
    if (endTime == 0) {
      endTime = null;
    }
    // A new range restarts paging at page 1 and reloads through RecordListCallback.
    timeSelectView.setOnTimeSelect(timeBean -> {
      startTime = timeBean.getStartTime();
      if (timeBean.getStartTime() == 0) {
        startTime = null;
      }
      endTime = timeBean.getEndTime();
      if (timeBean.getEndTime() == 0) {
        endTime = null;
      }
      page = 1;
      requestList(new RecordListCallback(this));
    });

    //右侧apapter的设置
    rightRecyclerView = (RecyclerView) findViewById(R.id.rv_drawer_right);
    rightRecyclerView.setLayoutManager(new LinearLayoutManager(this));
    List<TimeTypeBean> list = new ArrayList<>();
    // The index in this array becomes each row's type. Only the last row gets item type 1, the
    // custom range layout.
    String[] stringArray = { "全部", "今日", "本周", "本月", "自定义时间" };

    for (int i = 0; i < stringArray.length; i++) {
      TimeTypeBean timeTypeBean = new TimeTypeBean();
      timeTypeBean.setName(stringArray[i]);
      // getDefaultType returns 0, so the first row starts checked.
      timeTypeBean.setCheck(i == getDefaultType());
      timeTypeBean.setItemType(i == stringArray.length - 1 ? 1 : 0);
      timeTypeBean.setType(i);
      list.add(timeTypeBean);
    }

    TimeTypeAdapter adapter = new TimeTypeAdapter(this, list);
    TimeTypeDelegate timeTypeDelegate = new TimeTypeDelegate();
    adapter.addItemViewDelegate(timeTypeDelegate);
    CustomTimeTypeDelegate customTimeTypeDelegate = new CustomTimeTypeDelegate();
    // Handles child clicks on the custom row: the start picker, the end picker and the commit
    // button.
    customTimeTypeDelegate.setOnItemChildViewClickListener((view, item, pos) -> {
      switch (view.getId()) {
        case R.id.rl_start_time:
          CommonUtils.showTimePicker(this, new Date().getTime(),
              TimePickerView.Type.YEAR_MONTH_DAY, date -> {
                Calendar calendar = new GregorianCalendar();
                calendar.setTime(date);
                // The start date is snapped to 00:00:00.000 so the range covers the whole first
                // day.
                calendar.set(Calendar.HOUR_OF_DAY, 0);
                calendar.set(Calendar.MINUTE, 0);
                calendar.set(Calendar.SECOND, 0);
                calendar.set(Calendar.MILLISECOND, 0);
                list.get(list.size() - 1).setStartTime(calendar.getTimeInMillis());
                adapter.notifyDataSetChanged();
              });
          break;
        case R.id.rl_finish_time:
          CommonUtils.showTimePicker(this, new Date().getTime(),
              TimePickerView.Type.YEAR_MONTH_DAY, date -> {
                Calendar calendar = new GregorianCalendar();
                calendar.setTime(date);
                // The end date is snapped to 23:59:59.999 so the last day is included. Picking the
                // same day for both ends gives a range of one full day.
                calendar.set(Calendar.HOUR_OF_DAY, 23);
                calendar.set(Calendar.MINUTE, 59);
                calendar.set(Calendar.SECOND, 59);
                calendar.set(Calendar.MILLISECOND, 999);
                list.get(list.size() - 1).setEndTime(calendar.getTimeInMillis());
                adapter.notifyDataSetChanged();
              });
          break;
        case R.id.bt_time_commit:
          //提交选择的时间
          if (list.get(list.size() - 1).getStartTime() == 0) {
            ToastUtils.showToast("请输入开始时间");
            return;
          }
          if (list.get(list.size() - 1).getEndTime() == 0) {
            ToastUtils.showToast("请输入结束时间");
            return;
          }
          if (list.get(list.size() - 1).getStartTime()
              > list.get(list.size() - 1).getEndTime()) {
            ToastUtils.showToast("开始时间不能大于结束时间");
            return;
          }
          // Hands the checked range to the time view and closes the drawer. This branch sends no
          // request itself.
          TimeBean dayTimeBean = new TimeBean(list.get(list.size() - 1).getStartTime(),
              list.get(list.size() - 1).getEndTime(),
              "");
          drawerLayout.closeDrawer(Gravity.RIGHT);
          timeSelectView.setCustomTime(dayTimeBean);
          break;
      }
    });
    adapter.addItemViewDelegate(customTimeTypeDelegate);
    adapter.setOnItemClickListener(new RecordTimeClickListener(this));
    // Kept in fields so selectTimeType can re-check rows later.
    this.timeTypes = list;
    this.timeTypeAdapter = adapter;
    rightRecyclerView.setAdapter(adapter);

    LinearLayout.LayoutParams params =
        new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT);
    timeSelectView.setLayoutParams(params);
    time_menu.addView(timeSelectView);

    // recordType is still its initial 0 here, because the base initView calls applyRecordType only
    // after this method returns.
    loadConditions(recordType);
  }

  /**
   * Uses the page counter left by the last non-empty response, so repeated calls walk forward one
   * page at a time.
   */
  @Override protected void loadMore(int position) {
    requestList(new RecordListEmptyCallback(this));
  }

  /**
   * Reloads the given type from page 1. The change callbacks below pass the current recordType so
   * they refresh the list in place.
   */
  @Override protected void switchRecordType(int viewId) {
    recordType = viewId;
    page = 1;
    requestList(new RecordListErrorCallback(this));
  }

  /**
   * Clears every condition back to none and then reapplies the type. The base calls this when the
   * user picks another record type from the popup.
   */
  @Override public void resetFilters(int type) {
    sortList = null;
    groupIndex = 0;
    statusIndex = 0;
    filterModels = null;
    applyRecordType(type);
  }

  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Paired with the unregister calls in onDestroy. While registered, the change callbacks below
    // reload the current list.
    SalesDataManager.getInstance().register(this);
    PurchaseManager.getInstance().register(this);
    InventoryManager.getInstance().register(this);
    ReceiveManager.getInstance().register(this);
  }

  @Override protected void onDestroy() {
    super.onDestroy();
    SalesDataManager.getInstance().unregister(this);
    PurchaseManager.getInstance().unregister(this);
    InventoryManager.getInstance().unregister(this);
    ReceiveManager.getInstance().unregister(this);
  }

  /**
   * Any edit, receive or transfer change reloads the current type from page 1. The change type and
   * id are not used.
   */
  @Override public void onEvent() {
    switchRecordType(recordType);
  }

  @Override public void onReceiveChange(DRPReceiveOperateListener.Type type, Long id) {
    switchRecordType(recordType);
  }

  @Override public void onTransferChange(DRPTransferOperateListener.Type type, Long id) {
    switchRecordType(recordType);
  }

  /**
   * extractData runs before the rows are appended, so page advances only if this page had rows.
   */
  void onLoadMoreResult(Object object) {
    appendData(extractData(object));
  }

  /**
   * Passes the current record type so the search screen queries the same kind of record. Returning
   * false leaves the menu click unconsumed.
   */
  private boolean openSearch(MenuItem item) {
    Intent intent = new Intent(DRPRecordListActivity.this, DRPRecordSearchActivity.class);
    intent.putExtra("type", recordType);
    startActivity(intent);
    return false;
  }

  /**
   * Back first closes an open drawer, and only a later back finishes the activity.
   */
  @Override protected void activityDidFinish() {
    if (drawerLayout.isDrawerOpen(Gravity.RIGHT)) {
      drawerLayout.closeDrawer(Gravity.RIGHT);
    } else {
      finish();
    }
  }

  /**
   * Leaves only the row at pos checked. The drawer stays open for the last row, the custom range,
   * so dates can still be picked; any other choice closes it.
   */
  final void selectTimeType(int pos) {
    //选择某个时间
    for (int i = 0; i < timeTypes.size(); i++) {
      timeTypes.get(i).setCheck(false);
    }
    timeTypes.get(pos).setCheck(true);
    if (pos != timeTypes.size() - 1) {
      drawerLayout.closeDrawer(Gravity.RIGHT);
    }
    timeTypeAdapter.notifyDataSetChanged();
  }

  private void setupToolbar(@MenuRes int res, String text,
      @NonNull Toolbar.OnMenuItemClickListener listener) {
    // A res of 0 skips menu inflation but still sets the click listener and the title.
    if (res != 0) {
      barInflateMenu(res);
    }
    barSetOnMenuItemClickListener(listener);
    setTitle(text);
  }

  private int getDefaultType() {
    return 0;
  }

  /**
   * Each menu choice stores its value and then reapplies the type id captured here, not the
   * current recordType field.
   */
  @Override protected void loadConditions(int id) {
    conditionHelper.buildMenus(id, conditionView, sorts -> {
      sortList = sorts;
      applyRecordType(id);
    }, groupId -> {
      groupIndex = groupId;
      applyRecordType(id);
    }, statusId -> {
      statusIndex = statusId;
      applyRecordType(id);
    }, models -> {
      filterModels = models;
      applyRecordType(id);
    });
  }

  /**
   * Hides the loading indicator shown on a type switch, then replaces the list. page has already
   * advanced inside extractData if rows came back.
   */
  void onRefreshResult(Object object) {
    this.dismissLoading();
    replaceData(extractData(object));
  }

  @Override public void setConditionItems(List<MenuItemData> popItems) {
    conditionHelper.addTypeItems(popItems);
  }

  /**
   * Adds one delegate per record kind. The multi-type adapter picks among them for each row.
   */
  @Override public void addItemDelegates(MultiItemTypeAdapter adapter) {
    adapter.addItemViewDelegate(new SalesListDelegate(this));
    adapter.addItemViewDelegate(new PurchaseBillAdapter(this));
    adapter.addItemViewDelegate(new PaymentBillAdapter(this));
    adapter.addItemViewDelegate(new TransferListDelegate(this));
  }

  /**
   * Resets the time choice to the default row in both the time view and the drawer list.
   */
  @Override public void applyRecordType(int type) {
    recordType = type;
    timeSelectView.setDefaultType(getDefaultType());
    selectTimeType(getDefaultType());
  }

  /**
   * Builds the request for recordType from the shared fields. Payments get no status or filter.
   * Transfers use 20 rows per page, the filter models, and a group id one above groupIndex, so
   * groupIndex 0 sends group_id 1.
   */
  public void requestList(Callback2 callback) {
    switch (recordType) {
      case 0:
        DRPGetSalesReturnListRequest request = new DRPGetSalesReturnListRequest(page, startTime,
            endTime, groupIndex, sortList, statusIndex);
        SalesDataManager.getInstance().getSalesReturnList(request, callback);
        break;
      case 1:
        DRPGetPurchaseListRequest request1 =
            new DRPGetPurchaseListRequest(page, startTime, endTime, groupIndex, sortList,
                statusIndex);
        PurchaseManager.getInstance().getPurchaseList(request1, callback);
        break;
      case 2:
        PaymentManager.getInstance()
            .getPaymentListSorted(page, startTime, endTime, groupIndex, sortList, callback);
        break;
      case 3:
        DRPGetTransferListRequest r3 = new DRPGetTransferListRequest();
        r3.setPage(page);
        r3.setPer_page(20);
        r3.setSort(sortList);
        r3.setGroup_id(groupIndex + 1);
        r3.setFilterModel(filterModels);
        r3.setStart_time(startTime);
        r3.setEnd_time(endTime);
        InventoryManager.getInstance().getTransferList(r3, callback);
        break;
    }
  }

  /**
   * Returns null when the response is none of the four bean types. A non-empty list advances page
   * by one, so rows on page 1 make the next load request page 2. An empty or null list leaves page
   * unchanged, so the next load-more asks for the same page again.
   */
  @Nullable private List extractData(Object object) {
    List dataSet = null;

    if (object instanceof DRPSalesListBean) {
      dataSet = ((DRPSalesListBean) object).getData();
    } else if (object instanceof DRPPurchaseBean) {
      dataSet = ((DRPPurchaseBean) object).getData();
    } else if (object instanceof DRPPaymentListBean) {
      dataSet = ((DRPPaymentListBean) object).getData();
    } else if (object instanceof DRPTransferListResponse) {
      dataSet = ((DRPTransferListResponse) object).getData();
    }

    if (!ListUtils.isEmpty(dataSet)) {
      ++page;
    }
    return dataSet;
  }
}
