/*
 * Shows a paged, pull-to-refresh list of red packets that can be sorted and filtered from a
 * drop-down condition bar. A leading "add" entry appears only for users with the add permission.
 * onCreateView binds the views, registers with CardDataManager for change notifications, builds
 * the list and the panels, loads page 1, then attaches click handlers; onDestroyView unbinds and
 * unregisters. Each load sends the current sortModel, conditions and page info to CardDataManager
 * with a RedPacketListCallback holding this fragment and the request. Refresh, change
 * notifications and finished filters all restart from page 1, while load-more moves to the next
 * page.
 */
package com.dalrinor.workspace.card.controller.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.dalrinor.R;
import com.dalrinor.common.bean.PageInfo;
import com.dalrinor.crm2.sale.model.bean.ConditionFilterModel;
import com.dalrinor.crm2.sale.model.bean.ConditionSoreModel;
import com.dalrinor.foundation.controller.fragment.BasicFragment;
import com.dalrinor.foundation.utils.SizeUtils;
import com.dalrinor.permission.data.PermissionDataManager;
import com.dalrinor.view.DividerItemDecoration;
import com.dalrinor.view.EmptyView;
import com.dalrinor.view.PullLayoutView;
import com.dalrinor.view.dropdownmenu.submenu.view.ConditionView;
import com.dalrinor.view.dropdownmenu.submenu.view.MenuPanel;
import com.dalrinor.view.dropdownmenu.submenu.view.SubMenuPanel;
import com.dalrinor.view.dropdownmenu.submenu.vo.TabBean;
import com.dalrinor.workspace.card.helper.CardStatusFormatter;
import com.dalrinor.workspace.card.adapter.AddRedPacketItemDelegate;
import com.dalrinor.workspace.card.adapter.RedPacketItemDelegate;
import com.dalrinor.workspace.card.model.bean.RedPacketBean;
import com.dalrinor.workspace.card.model.http.request.RedPacketListGetRequestModel;
import com.dalrinor.workspace.card.model.interfaces.CardNotify;
import com.dalrinor.workspace.card.model.manager.CardDataManager;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;

import java.util.ArrayList;
import java.util.List;

public class IntelligentMarketingCardRedPacketListFragment extends BasicFragment implements PullLayoutView.PullListener, CardNotify.RedPacketChange {

    /**
     * ButterKnife.bind fills these in and unbind sets them back to null; they are package-private
     * so the binding class and this package's listeners can reach them.
     */
    EmptyView emptyView;
    RecyclerView rvRedPacket;
    PullLayoutView plRedPacket;
    ConditionView cvRedPacket;
    ImageView ivRedPacketSearch;

    /**
     * Adapter data holding both the add marker and red packet items, which is why the element type
     * is Object.
     */
    List<Object> adapterItems = new ArrayList<>();

    List<RedPacketBean> redPackets = new ArrayList<>();

    private AddRedPacketItemDelegate addDelegate;
    private RedPacketItemDelegate redPacketDelegate;

    MultiItemTypeAdapter adapter;

    private AddRedPacketItemDelegate.AddRedPacketMarker addMarker;

    /**
     * Sent with every load; it is null until the filter panel first finishes, and then
     * RedPacketFilterFinishListener replaces it.
     */
    List<ConditionFilterModel> conditions;
    /**
     * Starts as sort option 0, the field default_sort with an empty order, which matches the sort
     * panel's default selection.
     */
    protected ConditionSoreModel sortModel = new ConditionSoreModel("default_sort", "");
    int page;

    private final int pageSize = 20;
    /**
     * Sent with each page request and set back to 0 whenever page 1 is requested.
     */
    long identity = 0;

    private final String typeSortKey = "type_sort";

    private boolean hasAddPermission;

    Unbinder unbinder;

    public IntelligentMarketingCardRedPacketListFragment() {
        // the "add red packet" entry is only shown with operation permission 7336
        hasAddPermission = PermissionDataManager.getInstance().hasOperationPermissionForId(7336l) == PermissionDataManager.sPermissionAllow;
    }

    private void initView() {
        initRecyclerView();
        initConditionView();
    }

    /**
     * Builds a new request on each call from the current sort, filter and paging fields, so any
     * change to them applies on the next load. Example: after a refresh and two load-mores, page
     * is 3, identity holds its current value, and the limit is 20.
     */
    private void loadRedPackets() {
        RedPacketListGetRequestModel requestModel = new RedPacketListGetRequestModel();
        requestModel.setType_sort(sortModel);
        requestModel.setCondition(conditions);

        PageInfo pageInfo = new PageInfo();
        pageInfo.setPage(page);
        // A first-page load drops the identity left from an earlier listing, so paging starts
        // over.
        if (page == 1) {
            identity = 0;
        }
        pageInfo.setIdentity(identity);
        pageInfo.setLimit(pageSize);
        requestModel.setPage_info(pageInfo);

        CardDataManager.getInstance().getRedPacketList(requestModel, new RedPacketListCallback(this, requestModel));
    }

    /**
     * Needs initRecyclerView to have run, since that creates the adapter. The add delegate is
     * registered under the same hasAddPermission check, so the marker is added only when a
     * delegate can show it. The marker goes in before any data so it sits at position 0, and then
     * page 1 is requested.
     */
    private void setupAdapter() {
        if (hasAddPermission) {
            addMarker = new AddRedPacketItemDelegate.AddRedPacketMarker();
            adapterItems.add(addMarker);
        }
        adapter.notifyDataSetChanged();
        reloadFirstPage();
    }

    private void setListeners() {
        addDelegate.setOnItemClickListener(new RedPacketAddClickListener(this));
        redPacketDelegate.setOnItemClickListener(new RedPacketItemClickListener(this));
        // Opens the search dialog with no title bar, styled with processDialog, through the
        // activity's fragment manager and with no tag.
        ivRedPacketSearch.setOnClickListener(v -> {
            DialogFragment dialogFragment = new RedPacketDialogSearchDialog();
            dialogFragment.setStyle(DialogFragment.STYLE_NO_TITLE, R.style.processDialog);
            dialogFragment.show(getActivity().getSupportFragmentManager(), null);
        });
    }


    /**
     * Full reload from page 1, used by refresh, change notifications and
     * RedPacketFilterFinishListener.
     */
    final void reloadFirstPage() {
        page = 1;
        loadRedPackets();
    }

    /**
     * Paired with unregister in onDestroyView, so CardDataManager stops notifying this fragment
     * once its views are gone.
     */
    private void register() {
        CardDataManager.getInstance().register(this);
    }

    private void unregister() {
        CardDataManager.getInstance().unregister(this);
    }

    /**
     * Creates the delegates that setListeners later attaches click listeners to, so it must run
     * before setListeners.
     */
    private void initRecyclerView() {

        addDelegate = new AddRedPacketItemDelegate();
        redPacketDelegate = new RedPacketItemDelegate();

        adapter = new MultiItemTypeAdapter<>(getContext(), adapterItems);
        if (hasAddPermission)
            adapter.addItemViewDelegate(addDelegate);
        adapter.addItemViewDelegate(redPacketDelegate);

        rvRedPacket.setLayoutManager(new LinearLayoutManager(context));
        // A fully transparent divider 10dp high in pixels, which spaces the cards apart with no
        // visible line.
        rvRedPacket.addItemDecoration(new DividerItemDecoration(context, 0, SizeUtils.dp2px(getContext(), 10.0f), Color.parseColor("#00000000")));
        rvRedPacket.setAdapter(adapter);

        plRedPacket.setPullListener(this);
        plRedPacket.setPullLayoutLoadMoreEnable(true);
        plRedPacket.setPullLayoutRefreshEnable(true);
        // Both pull gestures are on, but automatic load-more is off, so further pages load only
        // through onLoadMore.
        plRedPacket.setAutoLoadMore(false);
    }

    @NonNull
    protected MenuPanel createFilterPanel() {

        MenuPanel panel = new SubMenuPanel(getActivity());
        panel.reloadView(CardStatusFormatter.createFilterMenu());
        panel.setFilterFinishListener(new RedPacketFilterFinishListener(this));
        return panel;
    }

    @NonNull
    protected MenuPanel createSortPanel() {
        // The three arrays are read by index and must all keep 13 entries, because title i pairs
        // with field i and order value i. Example: index 6 gives field amount with asc, and index
        // 0 gives default_sort with an empty order.
        final String[] sortTitles = new String[]{"默认排序", "开始时间从近到远",
                "开始时间从远到近","结束时间从近到远","结束时间从远到近",
                "总金额从多到少","总金额从少到多","剩余金额从多到少",
                "剩余金额从少到多","获客数量从多到少","获客数量从少到多"
                ,"推荐人获得比例从高到低","推荐人获得比例从低到高"};
        final String[] sortFields = new String[]{"default_sort", "start_time",
                "start_time","dead_time","dead_time",
                "amount","amount","surplus",
                "surplus","customer_num","customer_num","recommend_rate","recommend_rate"};
        final String[] sortValues = new String[]{"", "desc",
                "asc","desc","asc",
                "desc","asc","desc",
                "asc","desc","asc","desc","asc"};

        MenuPanel panel = new MenuPanel(getActivity());
        panel.reloadView(CardStatusFormatter.createSortMenu(sortTitles, typeSortKey));
        // Preselects index 0, matching sortModel's initial value.
        panel.setDefaultValue(typeSortKey, 0);
        panel.setFilterFinishListener(new RedPacketFilterListener(this, sortFields, sortValues));
        return panel;
    }

    protected void initConditionView() {

        List<TabBean> tabs = CardStatusFormatter.getConditionTabs();
        ArrayList<View> contentViews = new ArrayList<>();
        MenuPanel sortPanel = createSortPanel();
        MenuPanel filterPanel = createFilterPanel();
        // The sort panel is added first and the filter panel second, and both are passed to the
        // condition view with the tabs.
        contentViews.add(sortPanel);
        contentViews.add(filterPanel);
        cvRedPacket.setValues(tabs, contentViews);
    }


    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_intelligent_card_red_packet, container, false);
        // Must come first, because the steps after it use the bound views.
        unbinder = ButterKnife.bind(this, view);
        register();
        initView();
        setupAdapter();
        setListeners();
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
        unregister();
    }

    @Override
    public void onLoadMore(PullLayoutView pullLayout) {
        // Increments before loading so the request asks for the next page, for example 1 becomes
        // 2.
        page++;
        loadRedPackets();
    }

    @Override
    public void onRedPacketChange(CardNotify.Type type) {
        // Every change type causes a reload from page 1.
        reloadFirstPage();
    }

    @Override
    public void onRefresh(PullLayoutView pullLayout) {
        reloadFirstPage();
    }
}
