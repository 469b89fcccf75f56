/*
 * Shows nearby customers on a map, with a draggable sheet under the map that lists them, filtered
 * by a distance range and a form filter picked from a two-tab condition bar. onCreate binds the
 * views, builds the condition bar, starts background data increments and asks for location
 * permission through CustomerMapPermissionListener. fetchCustomers builds each request from the
 * shared paging fields (page, pageIdentity, filterId, maxDistance) and the leading and trailing
 * condition lists, and CustomerMapLoadCallback receives the result. refreshCustomerList restarts
 * paging and runs only when locationAvailable is set, while loadNextPage advances the page without
 * that check. showOverlays and showLocationInfo draw on baiduMap, which initView assigns.
 */
package com.dalrinor.crm2.sale.controller.ui.activity;

import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.InfoWindow;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.model.LatLng;
import com.dalrinor.R;
import com.dalrinor.core.model.database.callback.DMListener;
import com.dalrinor.core.utils.BaseItemViewType;
import com.dalrinor.core.utils.ScreenUtils;
import com.dalrinor.crm2.sale.controller.type.CustomerLocationType;
import com.dalrinor.crm2.sale.manager.dataManager.BizChanceDataManager;
import com.dalrinor.crm2.sale.manager.dataManager.CustomerDataManager;
import com.dalrinor.crm2.sale.manager.dataManager.CustomerGroupManager;
import com.dalrinor.crm2.sale.manager.dataManager.OpenSeaManager;
import com.dalrinor.crm2.sale.manager.dataManager.RecycleDataManager;
import com.dalrinor.crm2.sale.manager.dataManager.WhiteListManager;
import com.dalrinor.crm2.sale.model.bean.ConditionFilterModel;
import com.dalrinor.crm2.sale.model.request.CustomerListGetRequest;
import com.dalrinor.crm2.sale.model.request.dto.PageInfoModel;
import com.dalrinor.crm2.sale.model.vo.BaseCustomerModel;
import com.dalrinor.crm2.sale.utils.SaleMenuUtils;
import com.dalrinor.crm2.sale.utils.callback.ResultCallBack;
import com.dalrinor.form.manager.dataManager.FormDataManager;
import com.dalrinor.foundation.common.view.overscroll.OverScrollHelper;
import com.dalrinor.foundation.common.view.overscroll.OverScrollLayout;
import com.dalrinor.foundation.utils.PermissionEnum;
import com.dalrinor.foundation.utils.ToastUtils;
import com.dalrinor.im.topic.TopicManager;
import com.dalrinor.goods.manager.ProductManager;
import com.dalrinor.utils.GpsUtils;
import com.dalrinor.view.dropdownmenu.submenu.view.ConditionView;
import com.dalrinor.view.dropdownmenu.submenu.view.FormSubMenuPanel;
import com.dalrinor.view.dropdownmenu.submenu.view.MenuPanel;
import com.dalrinor.view.dropdownmenu.submenu.vo.TabBean;
import com.dalrinor.workspace.track.BaiduOverlayManager;
import com.dalrinor.workspace.track.utils.DisplayUtils;
import com.dalrinor.workspace.track.view.scrolllayout.ScrollLayout;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Listens to its own ScrollLayout, so dragging fades the sheet background and a fully opened sheet
 * sends the list back to its first row.
 */
public class CRMCustomerMapViewActivity extends CRMBaseActivity implements ScrollLayout.OnScrollChangedListener {

    /**
     * Both views are assigned by CRMCustomerMapViewActivity_ViewBinding when ButterKnife.bind runs
     * in onCreate, so they are null before that call.
     */
    MapView mapCrm;
    ConditionView crm_customer_map_condition;
    /*地图*/
    protected BaiduMap baiduMap;
    /*用户的地理位置*/
    protected LatLng location;
    /*用户位置获取*/
    protected GpsUtils gpsUtils;

    /*地图overlay加载器*/
    protected BaiduOverlayManager overlayController;

    /*悬浮布局*/
    protected ScrollLayout scrollLayout;
    /*顶部切换布局*/
    protected RelativeLayout subordinateTopLayout;
    /*内容布局*/
    protected View contentView;
    /*下拉刷新*/
    protected OverScrollLayout overScrollLayout;
    /*列表*/
    protected RecyclerView recyclerView;
    /*空布局*/
    protected LinearLayout emptyDataLayout;
    protected TextView emptyDataText;
    /*悬浮布局状态*/
    protected ScrollLayout.Status status = ScrollLayout.Status.OPENED;

    /*列表适配器*/
    protected MultiItemTypeAdapter adapter ;

    /*筛选最大距离默认5公里*/
    protected int maxDistance = 5000;
    /**
     * Rows shown in the sheet; this list is passed to the adapter when initView builds it.
     */
    protected List<BaseCustomerModel> customers = new ArrayList<>();

    /**
     * Sent ahead of the distance condition in every request that fetchCustomers builds.
     */
    protected List<ConditionFilterModel> leadingConditions = new ArrayList<>();
    /**
     * Sent after the distance condition in every request that fetchCustomers builds.
     */
    protected List<ConditionFilterModel> trailingConditions = new ArrayList<>();
    /*选择的筛选id*/
    protected Long filterId = -1L;
    /*列表的标识符*/
    protected long pageIdentity = 0;
    /*列表的页码*/
    protected int page = 1;

    /*是否可用定位功能*/
    protected boolean locationAvailable = false;
    @Override
    public void onScrollProgressChanged(float currentProgress) {
        // Negative progress is ignored. Progress is scaled to 0..255, then inverted and halved
        // into the background alpha: at 0.4, precent is 102 and alpha is (255 - 102) / 2 = 76; at
        // 0 alpha is 127; at 1 or more it is 0.
        if (currentProgress >= 0) {
            float precent = 255 * currentProgress;
            if (precent > 255) {
                precent = 255;
            } else if (precent < 0) {
                precent = 0;
            }
            scrollLayout.getBackground().setAlpha((255 - (int) precent) / 2);
        }
    }


    @Override
    public void onScrollFinished(ScrollLayout.Status currentStatus) {
        // The last settled state is kept in status; only reaching OPENED scrolls the list back to
        // position 0.
        status = currentStatus;
        if (status == ScrollLayout.Status.OPENED) {
            recyclerView.smoothScrollToPosition(0);
        }
    }

    @Override
    public void onChildScroll(int top) {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_crmcustomer_map_view);
        // Binding must come before setupConditionView, which uses crm_customer_map_condition and
        // that field is only set by the binding.
        ButterKnife.bind(this);
        setupConditionView(crm_customer_map_condition);
        loadDataIncrements();
        // title comes from the base activity; when it is null or empty, a fixed nearby-customers
        // caption is used instead.
        setTitle(TextUtils.isEmpty(title)?"附近客户":title);
        // CustomerMapPermissionListener decides what happens once the location permission is
        // granted or refused.
        checkHasSelfPermissions(new CustomerMapPermissionListener(this), PermissionEnum.LOCATION.permission());
    }


    @Override
    protected void onResume() {
        super.onResume();
        // The map view follows the activity lifecycle: it resumes after super here and pauses
        // before super in onPause.
        mapCrm.onResume();
    }

    @Override
    protected void onPause() {
        mapCrm.onPause();
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        // The map is destroyed first. gpsUtils is only created in startLocation, so it can still
        // be null at this point.
        mapCrm.onDestroy();
        super.onDestroy();
        if (gpsUtils != null) {
            gpsUtils.stop();
        }
    }

    /**
     * Builds the bottom sheet in code and adds it to the activity view. It also assigns baiduMap,
     * so showOverlays and showLocationInfo depend on this having run first.
     */
    final void initView() {
        contentView = this.getLayoutInflater().inflate(R.layout.crm_scroll_layout, null);

        // The adapter renders customers through a single CustomerLocationType delegate, which also
        // carries the row click and child-view click listeners.
        adapter = new MultiItemTypeAdapter(this,customers);
        CustomerLocationType customerLocationType = new CustomerLocationType(adapter);
        adapter.addItemViewDelegate(customerLocationType);
        customerLocationType.setOnItemClickListener(new CustomerMapItemClickListener(this));
        customerLocationType.setOnItemChildViewClickListener(createItemChildClickListener());
        baiduMap = mapCrm.getMap();

        recyclerView = (RecyclerView) contentView.findViewById(R.id.rv_crm_customer_map);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);

        emptyDataLayout = (LinearLayout) contentView.findViewById(R.id.ll_empty_data);
        emptyDataText = (TextView) contentView.findViewById(R.id.text_empty_data);
        scrollLayout = (ScrollLayout) contentView.findViewById(R.id.sl_crm);

        subordinateTopLayout = (RelativeLayout) contentView.findViewById(R.id.rl_subordinate_top);
        subordinateTopLayout.setOnClickListener(new CustomerMapRefreshClickListener(this));

        // The sheet's own max and exit offsets are a fixed 50dp. minOffset and the local maxOffset
        // below are fractions of the screen height, and the local maxOffset is used only to size
        // the list container.
        scrollLayout.setMaxOffset(DisplayUtils.dipToPx(this, 50.0F));
        scrollLayout.setExitOffset(DisplayUtils.dipToPx(this, 50.0F));
        // On a screen 1920px tall, minOffset is 768 and maxOffset is 1152.
        int minOffset = (int) (ScreenUtils.getScreenHeight(this) * 0.4);
        int maxOffset = (int) (ScreenUtils.getScreenHeight(this) * 0.6);

        // Below API 19 the status bar height is subtracted from the list container height.
        if (Build.VERSION.SDK_INT < 19) {
            maxOffset = maxOffset - ScreenUtils.getStatusBarHeight(this);
        }
        overScrollLayout = (OverScrollLayout) contentView.findViewById(R.id.overScroll);
        overScrollLayout.setTargetView(recyclerView);
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) overScrollLayout.getLayoutParams();
        // The pull-to-refresh container gets a fixed height of maxOffset pixels.
        layoutParams.height = maxOffset;
        overScrollLayout.setLayoutParams(layoutParams);

        scrollLayout.setMinOffset(minOffset);
        scrollLayout.setOnScrollChangedListener(this);
        scrollLayout.setIsSupportExit(true);
        // The sheet starts in its exit state with a fully transparent background;
        // onScrollProgressChanged sets the alpha from then on.
        scrollLayout.setToExit();
        scrollLayout.setAssociatedRecycleView(recyclerView);
        scrollLayout.getBackground().setAlpha(0);
        scrollLayout.setOnTouchListener(new CustomerMapTouchListener(this));


        // The content was inflated with a null root and so has no layout params; they are set here
        // before the view is added.
        ViewGroup.LayoutParams ld = new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        contentView.setLayoutParams(ld);
        OverScrollHelper.applyDefaultStyle(overScrollLayout);
        overScrollLayout.setOnRefreshListener(new CustomerMapRefreshListener(this));

        getActivityView().addView(contentView);
    }



    final void startLocation() {
        // Location fixes go to CustomerMapLocationListener. onDestroy stops whichever instance
        // this field holds last.
        gpsUtils = new GpsUtils(this);
        gpsUtils.setOnReceiveGpsDataListener(new CustomerMapLocationListener(this));

    }

    /**
     * 选择列表，展开悬浮布局
     */
    public boolean tryExpandScroll() {
        // Returns true only when the sheet was CLOSED and an open scroll was started. In any other
        // state nothing moves and false is returned.
        boolean open = false;
        if (scrollLayout.getCurrentStatus() == ScrollLayout.Status.CLOSED) {
            open = true;
            scrollLayout.scrollToOpen();
        }
        return open;
    }

    protected FormSubMenuPanel createFormFilterPanel() {
        // The same id is used as the panel's form id and is also passed to its finish listener.
        final Long kFilterType = 1L;
        FormSubMenuPanel formSubMenuPanel = new FormSubMenuPanel(this);
        formSubMenuPanel.setFormId(kFilterType);
        formSubMenuPanel.setFilterFinishListener(new CustomerMapConditionFilterListener(this, kFilterType));
        return formSubMenuPanel;
    }

    protected CustomerListGetRequest createListRequest() {
        // Subclasses can override this to supply another request; fetchCustomers then fills in its
        // conditions and paging.
        return new CustomerListGetRequest(3);
    }

    @NonNull
    protected BaseItemViewType.OnItemChildViewClickListener createItemChildClickListener() {
        return new CustomerMapChildClickListener(this);
    }

    protected MenuPanel createSortMenuPanel() {
        // menuNames and sorts are parallel arrays: the i-th label goes with sorts[i] metres.
        // Default index 0 (5000) matches the initial maxDistance.
        String[] menuNames = {"5公里范围内的", "10公里范围内的", "20公里范围内的"};
        String key = "sore";

        String[] sorts = {"5000", "10000", "20000"};
        MenuPanel  sort = new MenuPanel(this);

        // One key links the default selection, the generated menu beans and the finish listener.
        sort.setDefaultValue(key, 0);
        sort.reloadView(TopicManager.getInstance().getFilterDataManager().factorySortMenuBeans(menuNames, key));
        sort.setFilterFinishListener(new CustomerMapFilterFinishListener(this, key, sorts));

        return sort;
    }

    protected void loadDataIncrements() {
        // Each call starts an incremental refresh in its own manager. The filter and sale-process
        // calls pass null callbacks, so this activity does nothing with their results.
        RecycleDataManager.getInstance().loadRuleRecycleIncrement();
        WhiteListManager.getInstance().getWhiteListRuleIncrement();
        CustomerDataManager.getInstance().incrementCustomerInfoPermission();
        CustomerGroupManager.getInstance().getGroupIncrement();

        TopicManager.getInstance().getFilterDataManager().asyncFetchCommonFilterIncrement(null, null);
        TopicManager.getInstance().getFilterDataManager().asyncFetchFilterIncrement(null, null);
        OpenSeaManager.getInstance().getBackToOpenSeaRuleIncrement();
        OpenSeaManager.getInstance().getOpenSeaListIncrement();
        ProductManager.getInstance().getProductDataManager().refreshProducts();
        ProductManager.getInstance().getProductDataManager().refreshCategories();
        FormDataManager.getInstance().getFormIncrement();
        FormDataManager.getInstance().getFormIconIncrement(11L);
        BizChanceDataManager.getInstance().fetchSaleProcessIncrement((ResultCallBack) null);
    }

    protected void loadNextPage() {
        // The page is advanced before the request. pageIdentity is not reset here, unlike
        // refreshCustomerList, and OverScrollUpdateCallback receives the result.
        page++;
        fetchCustomers(new OverScrollUpdateCallback(this));
    }

    protected void refreshCustomerList() {
        // With no location available, nothing is requested and only a toast appears. Otherwise
        // paging restarts at page 1 with identity 0, and DismissLoadingCallback receives the
        // result after the loading view shown here.
        if (locationAvailable) {
            page = 1;
            pageIdentity = 0;
            showLoading();
            fetchCustomers(new DismissLoadingCallback(this));
        } else {
            ToastUtils.showLongToast("无法获取位置信息，请打开位置权限！");
        }
    }

    protected void fetchCustomers(DMListener<Boolean> result) {
        CustomerListGetRequest request = createListRequest();

        // Conditions go out in a fixed order: leading ones, then distance, then trailing ones.
        // With empty lists and defaults, the request carries only metre = 5000.
        List<ConditionFilterModel> conditionFilterModels = new ArrayList<>();
        conditionFilterModels.addAll(leadingConditions);
        ConditionFilterModel distanceModel = new ConditionFilterModel();
        distanceModel.field_name = "metre";
        distanceModel.type = 1;
        distanceModel.value = maxDistance;

        conditionFilterModels.add(distanceModel);
        conditionFilterModels.addAll(trailingConditions);

        request.conditions = conditionFilterModels;
        request.filter_id = filterId;
        // page_info belongs to the request from createListRequest and is filled in place; each
        // page asks for 20 customers.
        PageInfoModel page_info = request.page_info;
        page_info.identity = pageIdentity;
        page_info.page = page;
        page_info.limit = 20;

        // The caller's listener is wrapped in CustomerMapLoadCallback, which receives the HTTP
        // result first.
        CustomerDataManager.getInstance().getCustomerListFromHttp(request, new CustomerMapLoadCallback(this,result));

    }


    protected void setupConditionView(ConditionView conditionView) {
        // Tab order must match the order of subMenuViews: the range tab opens the distance menu
        // and the filter tab opens the form filter panel.
        List<TabBean> tabBeans = SaleMenuUtils.buildTabBeans(
                new String[]{"范围", "筛选"},
                new int[]{R.drawable.crm2_sort, R.drawable.crm2_codition}

        );
        ArrayList<View> subMenuViews = new ArrayList<>();
        MenuPanel sortMenuPanel = createSortMenuPanel();
        FormSubMenuPanel subMenuPanel = createFormFilterPanel();
        subMenuViews.add(sortMenuPanel);
        subMenuViews.add(subMenuPanel);

        conditionView.setValues(tabBeans, subMenuViews);
    }

    public void showOverlays(List<OverlayOptions> overlays) {
        // The first call creates the overlay manager. Later calls remove the old markers before
        // swapping in the new options, so markers do not pile up. zoomToFit then fits the map to
        // the new set.
        if (overlayController == null) {
            overlayController = new BaiduOverlayManager(baiduMap, overlays, null);
        } else {
            overlayController.clear();
            overlayController.setOverlayOptions(overlays);
        }
        overlayController.show();
        overlayController.zoomToFit();
    }

    public void showLocationInfo(LatLng latLng, String category) {
        MapStatus.Builder builder = new MapStatus.Builder();
        // Moves the camera to the point at zoom level 18.
        builder.target(latLng).zoom(18.0f);
        //给地图设置状态
        baiduMap.animateMapStatus(MapStatusUpdateFactory.newMapStatus(builder.build()));

        // Reuses a track-location layout but shows only the category; the name, time and address
        // rows are hidden.
        View infoLayout = LayoutInflater.from(this).inflate(R.layout.view_track_location_info, null);

        TextView tvCategory = ButterKnife.findById(infoLayout, R.id.tv_track_category);
        tvCategory.setText(category);
        TextView tvName = ButterKnife.findById(infoLayout, R.id.tv_track_name);
        tvName.setVisibility(View.GONE);
        TextView tvTime = ButterKnife.findById(infoLayout, R.id.tv_track_time);
        tvTime.setVisibility(View.GONE);
        TextView tvAddress = ButterKnife.findById(infoLayout, R.id.tv_track_address);
        tvAddress.setVisibility(View.GONE);


        InfoWindow infoWindow = new InfoWindow(infoLayout, latLng, -47);
        baiduMap.showInfoWindow(infoWindow);
    }

}
