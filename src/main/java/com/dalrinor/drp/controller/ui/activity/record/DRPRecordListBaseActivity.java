/*
 * Provides the shared screen for record lists. It owns the data list, the multi-type adapter, the
 * pull-to-refresh layout, the empty view and the top popup that switches the record type, and it
 * leaves loading to subclasses through abstract hooks. initView reads the first entry of popItems,
 * which initData fills through setConditionItems, to choose the starting type and title. Results
 * come back through replaceData on a refresh and appendData on a page load, and both switch
 * between the empty hint and the list.
 */
package com.dalrinor.drp.controller.ui.activity.record;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dalrinor.R;
import com.dalrinor.common.activity.other.EasyActionBarActivity;
import com.dalrinor.common.callback2.DrpUtils;
import com.dalrinor.crm2.sale.view.pop.MenuItemData;
import com.dalrinor.crm2.sale.view.pop.PopCenterView;
import com.dalrinor.foundation.common.view.overscroll.OverScrollHelper;
import com.dalrinor.foundation.common.view.overscroll.OverScrollLayout;
import com.dalrinor.view.EmptyView;
import com.dalrinor.view.dropdownmenu.submenu.view.ConditionView;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;

import java.util.ArrayList;
import java.util.List;

public abstract class DRPRecordListBaseActivity extends EasyActionBarActivity {
  LinearLayout time_menu;
  public ConditionView conditionView;
  LinearLayout filter_menu;
  TextView toolbar_title;
  ImageView toolbar_title_icon;
  public RecyclerView recyclerView;
  public EmptyView empty_view;
  OverScrollLayout overScrollLayout;

  protected abstract void loadMore(int pos);

  protected abstract void loadConditions(int id);

  public abstract void applyRecordType(int id);

  public abstract void setConditionItems(List<MenuItemData> popItems);

  public abstract void addItemDelegates(MultiItemTypeAdapter adapter);

  protected abstract void switchRecordType(int viewId);

  public abstract void initTimeMenu(LinearLayout time_menu);

  public abstract void resetFilters(int type);

  /**
   * The record type shown now. It is set from popup item ids and picks the empty hint text.
   */
  int currentType = 0;
  private MultiItemTypeAdapter adapter;
  private boolean editable;
  private LinearLayoutManager layoutManager;
  private List<MenuItemData> popItems = new ArrayList<>();
  private PopCenterView popCenterView;

  /**
   * The adapter is built on this same list object, so the list is cleared and refilled in place
   * rather than reassigned.
   */
  List dataList = new ArrayList();

  /**
   * Refresh path: swaps the contents, ends the refresh animation and shows the empty hint when
   * nothing came back. Null or empty input also shows a toast.
   */
  public void replaceData(List dataList) {
    this.dataList.clear();
    if (dataList != null && dataList.size() > 0) {
      this.dataList.addAll(dataList);
    } else {
      DrpUtils.showToast(this, "暂无更多数据");
    }
    adapter.notifyDataSetChanged();
    overScrollLayout.finishRefresh();
    if (this.dataList.size() == 0) {
      showEmptyHint();
    } else {
      hideEmptyView();
    }
  }

  @Override public void initData() {
    //当前type
    editable = getBoolean("edit_able");
    //初始化pop数据
    popItems.clear();
    //设置pop数据
    setConditionItems(popItems);
  }

  @Override public void initListener() {
    //顶部点击事件
    getCustomTitleView().setOnClickListener(view -> showTimeMenuPopup(view));
    //popwindow消失事件
    popCenterView.getPopupWindow()
        .setOnDismissListener(() -> toolbar_title_icon.setImageResource(R.drawable.hr_arrow_down));

    adapter.setOnItemClickListener(new RecordItemClickListener(this));

    //下拉刷新
    overScrollLayout.setOnRefreshListener(new RecordListRefreshListener(this));
  }

  @Override public void initView() {
    OverScrollHelper.init(overScrollLayout);
    //标题
    toolbar_title.setText("销售");
    empty_view.setRetryListener(this, "refresh");
    toolbar_title_icon.setVisibility(View.VISIBLE);
    //顶部icon显示箭头向下
    toolbar_title_icon.setImageResource(R.drawable.hr_arrow_down);

    //顶部时间筛选菜单
    initTimeMenu(time_menu);
    //recyclerView 查看
    adapter = new MultiItemTypeAdapter<>(this, dataList);
    addItemDelegates(adapter);

    layoutManager = new LinearLayoutManager(this);
    recyclerView.setLayoutManager(layoutManager);
    recyclerView.setAdapter(adapter);
    //popwindow
    popCenterView = new PopCenterView(this);

    // popItems must hold at least one item here. Its first id becomes the starting type, and its
    // name becomes the title below.
    currentType = (int) popItems.get(0).id;
    // Sets the hint text for the starting type and then hides it, so nothing shows until data
    // arrives.
    showEmptyHint();
    empty_view.hide();
    loadConditions(currentType);
    applyRecordType(currentType);

    //设置标题
    setTitle(popItems.get(0).name);
  }

  /**
   * 显示顶部记录类型选择弹窗
   */
  private void showTimeMenuPopup(View v) {
    //顶部icon显示箭头向上
    toolbar_title_icon.setImageResource(R.drawable.hr_arrow_up);
    //显示popwindow
    popCenterView.show(v, popItems, (holder, item, position) -> {
      showLoading();
      layoutManager.scrollToPositionWithOffset(0, 0);
      currentType = (int) item.id;
      //筛选菜单
      loadConditions(currentType);
      resetFilters(currentType);
      setTitle(item.name);
    });
  }

  /**
   * 添加数据
   *
   * @param dataList
   */
  public void appendData(List dataList) {
    if (dataList != null && dataList.size() > 0) {
      this.dataList.addAll(dataList);
      adapter.notifyDataSetChanged();
      overScrollLayout.finishLoadMore(false);
    } else {
      overScrollLayout.finishLoadMore(true);
    }

    if (this.dataList.size() == 0) {
      showEmptyHint();
    } else {
      hideEmptyView();
    }
  }

  private void showEmptyHint() {
    // Types outside 0 to 3 leave the empty view text as it was.
    switch (currentType) {
      case 0:
        empty_view.showMessage("暂无销售单&销售退货单记录", R.mipmap.search_no_record_gray);
        break;
      case 1:
        empty_view.showMessage("暂无进货单&进货退货单记录", R.mipmap.search_no_record_gray);
        break;
      case 2:
        empty_view.showMessage("暂无账单记录", R.mipmap.search_no_record_gray);
        break;
      case 3:
        empty_view.showMessage("暂无调拨单记录", R.mipmap.search_no_record_gray);
        break;
    }
  }

  private void hideEmptyView() {
    empty_view.hide();
  }

  @Override public int onCreateView() {
    return R.layout.activity_baserecord_list;
  }
}
