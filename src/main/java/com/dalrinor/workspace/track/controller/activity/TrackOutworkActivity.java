/*
 * Shows the field-work location tracks of one or more users for one day, on a map and in a
 * slide-up list with a row of user profiles above it. onCreate reads the starting user id,
 * restores the earlier chosen users, and wires the views, location and both lists. loadTrackData
 * asks the data manager for the tracks of selectedUserIds on trackDate. completePrepareData then
 * rebuilds the profile row, the list, the per-user track maps and the map overlays from the
 * result. Picking a profile, marker or list address moves currentUser and the selected point, then
 * redraws. Pattern mode draws only each user's last point that has a non-zero latitude.
 */
package com.dalrinor.workspace.track.controller.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.mobile.android.util.DensityUtils;

import butterknife.ButterKnife;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.InfoWindow;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.Overlay;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.map.PolylineOptions;
import com.baidu.mapapi.model.LatLng;
import com.google.gson.Gson;
import com.dalrinor.R;
import com.dalrinor.core.utils.SPUtils;
import com.dalrinor.core.utils.ScreenUtils;
import com.dalrinor.core.utils.dialog.KindlyRemindDialog;
import com.dalrinor.foundation.controller.activity.BasicBarActivity;
import com.dalrinor.foundation.utils.PermissionEnum;
import com.dalrinor.foundation.utils.ToastUtils;
import com.dalrinor.mail2.utils.DateUtil;
import com.dalrinor.user.UserManager;
import com.dalrinor.user.controller.bean.UserItem;
import com.dalrinor.user.controller.interfaces.UserCheckedListener;
import com.dalrinor.user.model.UserDataManager;
import com.dalrinor.user.model.database.entity.DBUserInfo;
import com.dalrinor.utils.GpsUtils;
import com.dalrinor.workspace.track.BaiduOverlayManager;
import com.dalrinor.workspace.track.BaseOverlayManager;
import com.dalrinor.workspace.track.SubordinatePickerBase;
import com.dalrinor.workspace.track.controller.adapter.TrackEmptyAdapter;
import com.dalrinor.workspace.track.controller.adapter.TrackHeadAdapter;
import com.dalrinor.workspace.track.controller.adapter.TrackItemType;
import com.dalrinor.workspace.track.controller.adapter.TrackMyselfAdapter;
import com.dalrinor.workspace.track.controller.adapter.TrackTopAdapter;
import com.dalrinor.workspace.track.controller.adapter.TrackTopDesType;
import com.dalrinor.workspace.track.model.TrackDataManager;
import com.dalrinor.workspace.track.model.TrackDataManagerDelegate;
import com.dalrinor.workspace.track.model.http.response.TrackLocationModel;
import com.dalrinor.workspace.track.model.http.response.TrackOutDetailModel;
import com.dalrinor.workspace.track.model.http.response.TrackOutworkModel;
import com.dalrinor.workspace.track.model.vo.EmptyModel;
import com.dalrinor.workspace.track.model.vo.TrackOutItemModelModel;
import com.dalrinor.workspace.track.model.vo.TrackOutWorkModel;
import com.dalrinor.workspace.track.utils.TrackOutUserUtils;
import com.dalrinor.workspace.track.view.scrolllayout.ScrollLayout;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.telnozo.view.pickerview.NewTimePickerView;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Receives callbacks from the user picker, the data manager, the head and list adapters, the map
 * markers, the slide panel and the mask view. All of them act on the shared fields below.
 */
public class TrackOutworkActivity extends BasicBarActivity implements UserCheckedListener, TrackDataManagerDelegate.CallBack, TrackHeadAdapter.ChangeSeleted, TrackItemType.TrackItemListener, BaiduOverlayManager.MarkerClickListener, ScrollLayout.OnScrollChangedListener, View.OnTouchListener {

    protected Context context;

    /**
     * Day whose tracks are fetched; starts at now and goes back to now when the date picker is
     * cancelled.
     */
    protected Date trackDate = new Date();
    /**
     * When true, the head row holds a list of every user's model and the main list starts with the
     * chosen model; nothing in this class sets it.
     */
    protected boolean singleUserMode = false;
    protected boolean refreshEnabled = true;
    /**
     * Kept in step with selectedUserIds, which holds the same users' ids parsed to long and is
     * what fetchData receives.
     */
    protected List<UserItem> selectedUsers = new ArrayList<>();
    protected List<Long> selectedUserIds = new ArrayList<>();
    /**
     * Backs itemAdapter: an optional work model, then the current user's track items or one
     * EmptyModel.
     */
    protected List<Object> mainItems = new ArrayList<>();
    /**
     * Backs the head adapter: one work model, or in single-user mode a List of them at index 0,
     * which adjustHeadProfiles edits.
     */
    protected List<Object> headItems = new ArrayList<>();
    /**
     * User id to the points that are drawn and listed, rebuilt from originalTrackMap by
     * filterTrackMap.
     */
    protected Map<Long, List<TrackOutItemModelModel>> trackMap = new HashMap<Long, List<TrackOutItemModelModel>>();
    protected Map<Long, List<TrackOutItemModelModel>> originalTrackMap = new HashMap<Long, List<TrackOutItemModelModel>>();
    /**
     * Lets onMarkerClick find the profile model of a marker's user.
     */
    protected Map<Long, TrackOutWorkModel> workModelMap = new HashMap<Long, TrackOutWorkModel>();
    /**
     * Placeholder entry that adjustHeadProfiles adds to or removes from the profile list.
     */
    protected TrackOutWorkModel selfModel = new TrackOutWorkModel(true);
    protected long userId;
    protected Handler handler = new Handler();
    protected Runnable refreshRunnable;
    protected int headMarginTop = 0;
    protected boolean patternMode = false;
    /**
     * When false, the next clickProfile keeps the current point selection instead of clearing it;
     * onMarkerClick sets it false and clickProfile sets it back to true.
     */
    protected boolean autoFocus = true;
    /**
     * Whether redrawOverlays zooms to fit all markers; true after fresh data or on entering
     * pattern mode, false after a marker click so the map keeps its view.
     */
    protected boolean fitOnRender = true;
    /**
     * When true, filterTrackMap drops points whose first location has latitude 0.
     */
    boolean filterZeroPoints = false;
    BaiduMap baiduMap;
    MapView map_baidu;
    RelativeLayout rl_track_time_panel;
    RecyclerView rv_track_main;
    RecyclerView rv_track_head;
    TextView tv_track_time;
    RelativeLayout rl_add_profile;
    ScrollLayout sl_slide_panel;
    RelativeLayout rl_track_recently;
    RelativeLayout tools_bar;
    ImageView iv_track_mask;
    RelativeLayout rl_subordinate_top;
    TrackDataManagerDelegate dataManager = new TrackDataManagerDelegate();
    SubordinatePickerBase subordinateAddHandler = new TrackOutworkUserOptionsProvider(this);
    protected MultiItemTypeAdapter<Object> itemAdapter;
    protected TrackHeadAdapter headAdapter;
    protected BaiduOverlayManager overlayManager;
    protected TrackTopAdapter headItemDelegate;
    protected DBUserInfo currentUser;
    RelativeLayout rl_empty_panel;
    TrackOutWorkModel selectedModel;
    private GpsUtils gpsUtils;

    /**
     * Needs map_baidu bound, so it runs after ButterKnife.bind in onCreate. It asks for location
     * permission, turns on the map's own-location layer and starts GPS updates with a listener.
     */
    private void initLocation() {
        this.checkHasSelfPermissions(new TrackOutworkPermissionListener(this), PermissionEnum.LOCATION.permission());
        this.baiduMap = this.map_baidu.getMap();
        this.baiduMap.setMyLocationEnabled(true);
        this.gpsUtils = new GpsUtils(this, true);
        this.gpsUtils.setOnReceiveGpsDataListener(new TrackOutworkGpsListener(this));
    }

    private void initData() {
        // A missing extra gives 0, which then becomes the selected user id.
        Long id = this.getIntent().getLongExtra("USER_ID", 0L);
        this.headMarginTop = DensityUtils.dip2px(this.context, this.getResources().getDimension(R.dimen.track_margin_top));
        this.userId = id;
        // When nothing comes back, the starting user alone is selected; otherwise the returned
        // users replace it.
        List<UserItem> lastSeletedUserData = TrackDataManager.getInstance().getLastSeletedUserData(String.valueOf(this.userId));
        if (lastSeletedUserData == null) {
            UserItem item = new UserItem();
            item.setId(String.valueOf(id));
            this.selectedUsers.add(item);
            this.selectedUserIds.add(id);
        } else {
            this.selectedUsers.addAll(lastSeletedUserData);
            for (UserItem item : this.selectedUsers) {
                // Long.parseLong throws if a stored item id is not a plain number.
                this.selectedUserIds.add(Long.parseLong(item.getId()));
            }
        }
        TrackOutUserUtils.loadUserInfo(id.longValue(), new TrackUserInfoCallback(this));
        this.refreshRunnable = new TrackOutworkLayoutRunnable(this);
    }

    /**
     * TrackTopAdapter is kept in headItemDelegate so clickProfile can call refreshAndScroll on it
     * later.
     */
    private void initHeadList() {
        this.headAdapter = new TrackHeadAdapter(this.context, this.headItems);
        this.rv_track_head.setAdapter(this.headAdapter);
        this.headItemDelegate = new TrackTopAdapter(this);
        this.headAdapter.addItemViewDelegate(this.headItemDelegate);
        this.headAdapter.addItemViewDelegate(new TrackMyselfAdapter());
        this.rv_track_head.setLayoutManager(new LinearLayoutManager(this.context));
    }

    /**
     * The list shows track items, an empty-state row and a top description row, each drawn by its
     * own delegate on one adapter.
     */
    private void initMainList() {
        this.itemAdapter = new MultiItemTypeAdapter<>(this.context, this.mainItems);
        TrackTopDesType type = new TrackTopDesType();
        type.setCheckListener(new TrackOutworkAvailableCheckListener(this));
        this.itemAdapter.addItemViewDelegate(new TrackItemType(this));
        this.itemAdapter.addItemViewDelegate(new TrackEmptyAdapter());
        this.itemAdapter.addItemViewDelegate(type);
        LinearLayoutManager manager = new LinearLayoutManager(this.context);
        this.rv_track_main.setAdapter(this.itemAdapter);
        this.rv_track_main.setLayoutManager(manager);
        this.rv_track_main.addOnScrollListener(new TrackOutworkScrollListener(this, manager));
    }

    /**
     * Rebuilds every marker and polyline from trackMap. It uses currentUser to choose icons and
     * line styles, so currentUser must be set before any redraw.
     */
    private void redrawOverlays() {
        this.baiduMap.clear();
        this.map_baidu.setTag(Boolean.valueOf(true));
        List<OverlayOptions> arrayList = new ArrayList<>();
        for (Map.Entry<Long, List<TrackOutItemModelModel>> entry : this.trackMap.entrySet()) {
            long l2 = entry.getKey();
            List<TrackOutItemModelModel> value = entry.getValue();
            if (this.patternMode) {
                // 轨迹模式下只标出每人最后一个有效位置
                int icon = l2 == this.currentUser.getId().longValue() ? R.drawable.icon_location5 : R.drawable.icon_location2;
                TrackOutItemModelModel item = null;
                // Scans backwards, so the latest point whose latitude parses to non-zero wins; a
                // user with no such point gets no marker.
                for (int i = value.size() - 1; i >= 0; i--) {
                    if (Double.parseDouble(value.get(i).locations.get(0).lat) != 0.0) {
                        item = value.get(i);
                        break;
                    }
                }
                if (item != null) {
                    // Selecting the current user's point calls onMarkerClick, which reaches
                    // clickProfile and this method again. That inner redraw sees the point already
                    // selected and does not recurse further. fitOnRender is restored because
                    // onMarkerClick clears it.
                    if (!item.isSelected() && l2 == this.currentUser.getId().longValue()) {
                        boolean fit = this.fitOnRender;
                        this.onMarkerClick(item);
                        this.fitOnRender = fit;
                    }
                    LatLng latLng = new LatLng(Double.parseDouble(item.locations.get(0).lat), Double.parseDouble(item.locations.get(0).lon));
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("TRACK_TAG", item);
                    if (latLng.latitude != 0.0) {
                        arrayList.add(BaiduOverlayManager.createMarkerOptions(latLng, icon, bundle));
                    }
                }
                continue;
            }
            for (int i = 0; i < value.size(); ++i) {
                // Icon order: selected point first, then the current user's first point, their
                // last point, their other points, and every point of other users. Example: the
                // current user has three unselected points and gets icons 4, 2 and 3. With one
                // point, the first-point rule wins.
                int n2 = value.get(i).isSelected() ? R.drawable.icon_location5 : (i == 0 && l2 == this.currentUser.getId().longValue() ? R.drawable.icon_location4 : (i == value.size() - 1 && l2 == this.currentUser.getId().longValue() ? R.drawable.icon_location3 : (l2 == this.currentUser.getId().longValue() ? R.drawable.icon_location2 : R.drawable.icon_location1)));
                LatLng latLng = new LatLng(Double.parseDouble(value.get(i).locations.get(0).lat), Double.parseDouble(value.get(i).locations.get(0).lon));
                Bundle bundle = new Bundle();
                bundle.putSerializable("TRACK_TAG", (Serializable) value.get(i));
                // Points at latitude 0 stay in the list but get no marker.
                if (latLng.latitude != 0.0) {
                    arrayList.add(BaiduOverlayManager.createMarkerOptions(latLng, n2, bundle));
                }
            }
            // drawPolyline checks again after dropping zero-latitude points, so two items may
            // still draw no line.
            if (value.size() >= 2) {
                this.drawPolyline(value, l2);
            }
        }
        // The old manager's overlays are cleared and its click listener removed before the new one
        // is registered. Without this, markers that are gone could still get clicks.
        BaseOverlayManager previousManager = this.overlayManager;
        if (previousManager != null) {
            previousManager.clear();
            this.baiduMap.removeMarkerClickListener(this.overlayManager);
        }
        this.overlayManager = new BaiduOverlayManager(this.baiduMap, arrayList, this);
        this.overlayManager.setOverlayOptions(arrayList);
        this.baiduMap.setOnMarkerClickListener(this.overlayManager);
        this.overlayManager.show();
        if (this.fitOnRender) {
            this.overlayManager.zoomToFit();
        }
    }

    /**
     * With filtering on, each user gets a new list holding only points whose first latitude parses
     * to non-zero. Example: latitudes "30.1", "0", "0.0", "31" keep two points. With filtering
     * off, the original list itself is put in. Double.parseDouble throws on a null or non-numeric
     * latitude.
     */
    final void filterTrackMap() {
        for (Map.Entry<Long, List<TrackOutItemModelModel>> entry : this.originalTrackMap.entrySet()) {
            if (this.filterZeroPoints) {
                // 去掉没有有效纬度的点
                List<TrackOutItemModelModel> list = new ArrayList<>();
                for (int i = 0; i < entry.getValue().size(); i++) {
                    if (Double.parseDouble(entry.getValue().get(i).locations.get(0).lat) != 0.0) {
                        list.add(entry.getValue().get(i));
                    }
                }
                this.trackMap.put(entry.getKey(), list);
                continue;
            }
            this.trackMap.put(entry.getKey(), entry.getValue());
        }
    }

    private void showFirstUseTip() {
        // Preferences are per user id, so the tip shows once for each user.
        SPUtils utils = new SPUtils(this.userId + "TRACK_FIRST_TAG");
        if (TextUtils.isEmpty(utils.getString("TRACK_FIRST_TAG"))) {
            KindlyRemindDialog dialog = KindlyRemindDialog.createWith(this);
            dialog.setCancelOutside(false).setTitle("- \u6e29\u99a8\u63d0\u9192 -")
                    .setContent("\u5458\u5de5\u8f68\u8ff9\u5305\u542b\u5916\u52e4\u548c\u5ba2\u6237\u8ddf\u8fdb\u8f68\u8ff9\u53ea\u8981\u662f\u5916\u52e4\u6253\u5361\u8fd9\u91cc\u90fd\u4f1a\u6709\u4f4d\u7f6e\u8f68\u8ff9,\u5ba2\u6237\u8ddf\u8fdb\u8f68\u8ff9\u662f\u6307CRM\u4e2d\u586b\u5199\u8ddf\u8fdb\u8bb0\u5f55\u65f6\u7684\u4f4d\u7f6e\u8f68\u8ff9\u3002")
                    .setOnClickConfirmed(new TrackOutworkReminderDismissListener(this, dialog)).show();
            // The flag is written as soon as the dialog opens, not on confirm.
            utils.putString("TRACK_FIRST_TAG", "true");
        }
    }

    /**
     * 头像排满一行时去掉列表里的添加项，改为显示单独的添加入口
     */
    private void adjustHeadProfiles() {
        if (this.headItems.size() <= 0) {
            return;
        }
        if (!(this.headItems.get(0) instanceof List)) {
            return;
        }
        List list = (List) this.headItems.get(0);
        // Example: a 1080px screen at density 3 gives 65dp = 195px, so available = 885. Five
        // profiles need 975 and the placeholder is removed; four need 780 and it is added.
        // Visibility 0 is VISIBLE and 8 is GONE.
        int availableWidth = ScreenUtils.getScreenWidth(this.context) - DensityUtils.dip2px(this, 65.0f);
        if (DensityUtils.dip2px(this, 65.0f) * list.size() >= availableWidth) {
            list.remove(this.selfModel);
            this.rl_add_profile.setVisibility(0);
        } else {
            list.add(this.selfModel);
            this.rl_add_profile.setVisibility(8);
        }
    }

    /**
     * Appends without clearing; callers clear mainItems first. When the current user has no track
     * entry, one EmptyModel for that user is shown.
     */
    private void fillMainItems() {
        if (this.trackMap.get(this.currentUser.getId()) != null) {
            List<TrackOutItemModelModel> list = this.trackMap.get(this.currentUser.getId());
            this.mainItems.addAll(list);
        } else {
            this.mainItems.add(new EmptyModel(this.currentUser));
        }
    }

    @Override
    protected void activityDidFinish() {
        if (!this.closeSlideIfOpen()) {
            this.finish();
        }
    }

    @Override
    public void completePrepareData(Map<Long, TrackOutWorkModel> map) {
        this.dismissLoading();
        this.fitOnRender = true;
        this.workModelMap.clear();
        this.headItems.clear();
        this.mainItems.clear();
        this.originalTrackMap.clear();
        this.trackMap.clear();
        this.workModelMap.putAll(map);
        this.selectedModel = this.resolveSelectedModel(map);
        // originalTrackMap keeps the unfiltered lists that filterTrackMap reads to fill trackMap.
        this.trackMap = TrackOutUserUtils.buildUserItemMap(map);
        this.originalTrackMap = TrackOutUserUtils.buildUserItemMap(map);
        this.filterTrackMap();
        this.fillMainItems();
        this.itemAdapter.notifyDataSetChanged();
        this.headAdapter.notifyDataSetChanged();
        this.redrawOverlays();
        if (this.trackMap.get(this.currentUser.getId()) == null) {
            ToastUtils.showCenteredToast("根据当前数据统计,\n暂无" + this.currentUser.getUsername() + "外出轨迹");
        }
        // Queues refreshRunnable after each successful load.
        this.scheduleRefresh();
    }

    public boolean closeSlideIfOpen() {
        // Returns true when it had to scroll the panel open, which callers treat as the back or
        // touch being consumed.
        if (this.sl_slide_panel.getCurrentStatus() != com.dalrinor.workspace.track.view.scrolllayout.ScrollLayout.Status.OPENED) {
            this.sl_slide_panel.scrollToOpen();
            return true;
        } else {
            return false;
        }
    }

    /**
     * The time label shows today's date here, whatever trackDate holds.
     */
    protected void initViews() {
        this.setTitle("员工轨迹");
        this.addRightItemImageResource(R.drawable.remind_rule_normal, new TrackOutworkTipClickListener(this));
        this.tv_track_time.setText(DateUtil.DateToString(new Date(), DateUtil.DateStyle.MM_DD_CN));
        this.sl_slide_panel.setExitOffset(0);
        this.sl_slide_panel.setAllowHorizontalScroll(true);
        this.sl_slide_panel.setOnScrollChangedListener(this);
        this.iv_track_mask.setOnTouchListener(this);
        this.setSwipeBackEnable(false);
        this.showFirstUseTip();
    }

    @Override
    public void clickAddSubordinateAction() {
        this.subordinateAddHandler.openSubordinatePicker(this.context, this);
    }

    @Override
    public void onChecked(List<UserItem> list, Context context) {
        // An empty pick is ignored, so the earlier users and their tracks stay.
        if (list.size() == 0) {
            return;
        }
        // Saved as JSON under the current user id before the selection changes, then the fields
        // are replaced and tracks reloaded.
        new SPUtils("SP_TRACK_TAG").putString(this.userId + "SP_TRACK_TAG", new Gson().toJson(list));
        this.selectedUsers.clear();
        this.selectedUsers.addAll(list);
        this.selectedUserIds.clear();
        for (UserItem item : list) {
            this.selectedUserIds.add(Long.parseLong(item.getId()));
        }
        UserManager.getInstance().checkedComplete();
        this.loadTrackData();
    }

    @Override
    protected void onCreate(Bundle bundle) {
        // context must be set before initData, which passes it to dip2px. The views must be bound
        // before initViews, initLocation and the list setup use them.
        super.onCreate(bundle);
        this.setContentView(R.layout.activity_track_out);
        ButterKnife.bind(this);
        this.context = this;
        this.initData();
        this.initViews();
        this.initLocation();
        this.initHeadList();
        this.initMainList();
    }

    @Override
    protected void onDestroy() {
        // Removing the pending refreshRunnable keeps it from running on a destroyed map.
        this.baiduMap.setMyLocationEnabled(false);
        this.gpsUtils.stop();
        this.map_baidu.onDestroy();
        this.map_baidu = null;
        this.handler.removeCallbacks(this.refreshRunnable);
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent keyEvent) {
        // 4 is KeyEvent.KEYCODE_BACK; back first opens the slide panel when it is not open.
        return keyCode == 4 && this.closeSlideIfOpen() || super.onKeyDown(keyCode, keyEvent);
    }

    @Override
    public void onMarkerClick(TrackOutItemModelModel model) {
        if (model == null) {
            return;
        }
        this.fitOnRender = false;
        TrackOutUserUtils.clearItemSelection(this.trackMap);
        model.setSelected(true);
        this.autoFocus = false;
        this.clickProfile(this.workModelMap.get(model.getUserId()));
        this.baiduMap.hideInfoWindow();
        View view = LayoutInflater.from(this.context).inflate(R.layout.view_track_location_info, null);
        ((TextView) ButterKnife.findById(view, R.id.tv_track_category)).setText(model.getTitle());
        ((TextView) ButterKnife.findById(view, R.id.tv_track_name)).setText(UserDataManager.getInstance().getMemberName(model.getUserId().longValue()));
        ((TextView) ButterKnife.findById(view, R.id.tv_track_time)).setText(model.getTime());
        ((TextView) ButterKnife.findById(view, R.id.tv_track_address)).setText(model.locations.get(0).address);
        LatLng latLng = new LatLng(Double.parseDouble(model.locations.get(0).lat), Double.parseDouble(model.locations.get(0).lon));
        // -47 is the window's vertical offset in pixels, lifting it above the marker.
        InfoWindow infoWindow = new InfoWindow(view, latLng, -47);
        this.baiduMap.showInfoWindow(infoWindow);
        this.itemAdapter.notifyDataSetChanged();
    }

    @Override
    protected void onResume() {
        super.onResume();
        this.map_baidu.onResume();
    }

    @Override
    public void onScrollFinished(ScrollLayout.Status status) {
        // CLOSED shows the mask, hides the time panel and slides the tool bar up by its full
        // height; any other end state does the reverse.
        this.iv_track_mask.setVisibility(status == ScrollLayout.Status.CLOSED ? 0 : 8);
        this.rl_track_time_panel.setVisibility(status == ScrollLayout.Status.CLOSED ? 8 : 0);
        RelativeLayout relativeLayout = this.tools_bar;
        float f = status == ScrollLayout.Status.CLOSED ? (float) this.tools_bar.getHeight() * -1.0f : 0.0f;
        relativeLayout.setTranslationY(f);
    }

    @Override
    public void onScrollProgressChanged(float f) {
        this.iv_track_mask.setVisibility(0);
        this.rl_track_time_panel.setVisibility(0);
        this.rl_track_time_panel.setAlpha(f);
        this.iv_track_mask.setAlpha(1.0f - f);
        // 上一次的滑动进度，用于判断滑动方向
        float f2 = this.tools_bar.getTag() != null ? ((Float) this.tools_bar.getTag()).floatValue() : 0.0f;
        // Progress 0 is skipped in both branches, so onScrollFinished sets the final position.
        if (f < 0.5f && f - f2 < 0.0f && f != 0.0f) {
            this.tools_bar.setTranslationY((0.5f - f) / 0.5f * (float) this.tools_bar.getHeight() * -1.0f);
        }
        if (f - f2 > 0.0f && f2 != 0.0f && f != 0.0f) {
            this.tools_bar.setTranslationY((1.0f - f) * this.getBarBackViewHeight() * -1.0f);
        }
        this.tools_bar.setTag(Float.valueOf(f));
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        // A touch on the mask opens the panel; touches on any other view this listens to are
        // consumed.
        if (view.getId() == R.id.iv_track_mask) {
            return this.closeSlideIfOpen();
        }
        return true;
    }

    @Override
    public void onfail(Exception exception) {
        this.dismissLoading();
    }

    @Override
    public void setAutoAdjustTopInsideToVisible(boolean visible) {
        // Always passes false, whatever value the caller gives.
        super.setAutoAdjustTopInsideToVisible(false);
    }

    public static void start(Activity activity, long userId) {
        Intent intent = new Intent(activity, TrackOutworkActivity.class);
        intent.putExtra("USER_ID", userId);
        activity.startActivity(intent);
    }

    /**
     * Current user: solid, width 8, deep blue; other users: dotted, width 2, thin blue. Example:
     * three points with one at latitude 0 leave two, so a line is drawn.
     */
    private void drawPolyline(List<TrackOutItemModelModel> items, long id) {
        List<LatLng> list = new ArrayList<>();
        for (TrackOutDetailModel model : items) {
            LatLng latLng = new LatLng(Double.parseDouble(model.locations.get(0).lat), Double.parseDouble(model.locations.get(0).lon));
            if (latLng.latitude != 0.0) {
                list.add(latLng);
            }
        }
        if (list.size() >= 2) {
            PolylineOptions options = new PolylineOptions().dottedLine(id != this.currentUser.getId().longValue());
            int n = id == this.currentUser.getId().longValue() ? 8 : 2;
            this.baiduMap.addOverlay(options.width(n).points(list).color(this.getResources().getColor(id == this.currentUser.getId().longValue() ? R.color.color_location_deep_blue : R.color.color_location_thin_blue)));
        }
    }

    /**
     * When singleUserMode is off, this takes the first entry the map's iterator yields and returns
     * null. When it is on, selectUserModel picks currentUser's model, or else the first one, so
     * the list must not be empty.
     */
    public TrackOutWorkModel resolveSelectedModel(Map<Long, TrackOutWorkModel> map) {
        if (!this.singleUserMode) {
            // The head row gets only this one model, and currentUser becomes its user.
            TrackOutWorkModel value = map.entrySet().iterator().next().getValue();
            this.currentUser = value.getUserInfo();
            this.headItems.add(value);
            return null;
        }
        List<TrackOutWorkModel> list = TrackOutUserUtils.toWorkModelList(map);
        TrackOutWorkModel model = TrackOutUserUtils.selectUserModel(list, this.currentUser);
        this.currentUser = model.getUserInfo();
        // The chosen model leads the main list, and the whole list goes into the head row as one
        // entry.
        this.mainItems.add(model);
        this.headItems.add(list);
        this.adjustHeadProfiles();
        return model;
    }

    @Override
    public void onChildScroll(int offset) {
    }

    /**
     * The marker drawn for the detail's point: the one whose track item has the same first
     * location. Null when the detail has no location or no such marker is on the map.
     */
    public Marker getMarkerViewByClickAddress(TrackOutworkModel.OutTrackDetail detail) {
        if (detail == null || detail.locations == null || detail.locations.isEmpty() || this.overlayManager == null) {
            return null;
        }
        TrackLocationModel location = detail.locations.get(0);
        for (Overlay overlay : this.overlayManager.getOverlays()) {
            if (overlay instanceof Marker && overlay.getExtraInfo() != null) {
                TrackOutItemModelModel item = (TrackOutItemModelModel) overlay.getExtraInfo().getSerializable("TRACK_TAG");
                // Latitude and longitude are compared as strings, so "30.10" does not match
                // "30.1". The first matching marker in overlay order is returned.
                if (item != null && !item.locations.isEmpty()
                        && TextUtils.equals(item.locations.get(0).lat, location.lat)
                        && TextUtils.equals(item.locations.get(0).lon, location.lon)) {
                    return (Marker) overlay;
                }
            }
        }
        return null;
    }

    /**
     * Handled as a click on the marker's track item address: selected, with its info window, and
     * ignored in pattern mode. A null marker does nothing.
     */
    public void showMarkerView(Marker marker, TrackOutworkModel.OutTrackDetail detail) {
        if (marker != null && marker.getExtraInfo() != null) {
            clickAddress((TrackOutItemModelModel) marker.getExtraInfo().getSerializable("TRACK_TAG"));
        }
    }

    /**
     * 点击某个地址
     */
    @Override
    public void clickAddress(TrackOutItemModelModel model) {
        //轨迹图模式不可点击
        if (patternMode) return;
        // onMarkerClick refreshes the list again after the selection changes.
        itemAdapter.notifyDataSetChanged();
        onMarkerClick(model);
    }

    @Override
    public void clickProfile(TrackOutWorkModel model) {
        // selectedModel is overwritten even when model is null.
        this.selectedModel = model;
        if (model == null) {
            return;
        }
        // Only one profile stays checked across the head items.
        TrackOutUserUtils.clearModelChecked(this.headItems);
        model.setChecked(true);
        this.currentUser = model.getUserInfo();
        this.mainItems.clear();
        if (this.singleUserMode) {
            this.mainItems.add(model);
        }
        if (this.autoFocus) {
            // Skipped when called from onMarkerClick, so the clicked point keeps its selected
            // icon.
            TrackOutUserUtils.clearItemSelection(this.trackMap);
        }
        this.fillMainItems();
        this.itemAdapter.notifyDataSetChanged();
        // Scrolls the head row to the model's position in headItems.
        this.headItemDelegate.refreshAndScroll(TrackOutUserUtils.indexOfModel(this.headItems, model));
        if (this.trackMap.get(this.currentUser.getId()) == null) {
            ToastUtils.showCenteredToast("根据当前数据统计,\n暂无" + this.currentUser.getUsername() + "外出轨迹");
        }
        this.autoFocus = true;
        this.redrawOverlays();
    }

    @Override
    public void clickShowMore(TrackOutItemModelModel model) {
        this.itemAdapter.notifyDataSetChanged();
    }

    /**
     * The result arrives in completePrepareData or onfail, which both hide the loading view.
     */
    public void loadTrackData() {
        this.showLoading();
        this.dataManager.fetchData(this.selectedUserIds, this.trackDate, this);
    }

    public void scheduleRefresh() {
        // Posts refreshRunnable once after 500 ms; it is queued again only by the next
        // completePrepareData.
        if (this.refreshEnabled) {
            this.handler.postDelayed(this.refreshRunnable, 500L);
        }
    }

    /**
     * Forwards to clickAddSubordinateAction, which opens the subordinate picker.
     */
    public void ib_add_subordinate() {
        this.clickAddSubordinateAction();
    }

    /**
     * 选择时间
     */
    public void rl_track_time_panel() {
        // The picker opens at trackDate, and a picked date goes to the listener. Cancelling resets
        // trackDate to now, clears the label and reloads.
        NewTimePickerView.show(this.context, this.trackDate.getTime(), true, NewTimePickerView.Type.YEAR_MONTH_DAY, new TrackOutworkTimePickedListener(this)).setCancelCallback(() -> {
            this.trackDate = new Date();
            this.tv_track_time.setText("");
            this.loadTrackData();
        });
    }

    /**
     * 轨迹模式
     */
    public void togglePattern() {
        // patternMode is read back from the view's selected state after toggling it.
        boolean selected = !this.patternMode;
        this.rl_track_recently.setSelected(selected);
        this.patternMode = this.rl_track_recently.isSelected();
        // Entering pattern mode clears all selections and zooms to fit; leaving keeps fitOnRender
        // as it was.
        if (this.patternMode) {
            TrackOutUserUtils.clearItemSelection(this.trackMap);
            this.itemAdapter.notifyDataSetChanged();
            this.fitOnRender = true;
        }
        this.redrawOverlays();
    }

}
