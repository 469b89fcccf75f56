/*
 * Shows the list of sales opportunities and lets the user narrow it by group, sales process,
 * stage, sort order and form filters. Every reload goes through loadList, which builds one request
 * from the fields nowGroupId, filterId, group_id, stageId, the two condition lists and the page
 * info, and hands the reply to BizChanceListLoadCallback. Opening the stage bar picks a process,
 * loads its stage heads and animates the bar open, and tapping a rendered stage sets stageId and
 * reloads. A multi-select mode swaps the row delegates and shows a footer for deleting the picked
 * rows or changing their owner. The last used group id is read from SaleIncrementStore in
 * bindListAdapters and written back in onDestroy.
 */
package com.dalrinor.crm2.sale.controller.ui.activity;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.DialogFragment;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.flyco.dialog.listener.OnBtnClickL;
import com.dalrinor.R;
import com.dalrinor.im.topic.TopicManager;
import com.dalrinor.core.model.database.callback.DMListener;
import com.dalrinor.core.utils.BaseItemViewType;
import com.dalrinor.core.utils.ListUtils;
import com.dalrinor.crm2.sale.controller.type.BizChanceHeadType;
import com.dalrinor.crm2.sale.controller.type.BizChanceItemType;
import com.dalrinor.crm2.sale.controller.type.BizChanceSimpleItemType;
import com.dalrinor.crm2.sale.controller.type.MineChanceClickItemType;
import com.dalrinor.crm2.sale.controller.ui.fragment.SearchDialogBizChanceFragment;
import com.dalrinor.crm2.sale.interfaces.notify.BizChanceChanceSuccessListener;
import com.dalrinor.crm2.sale.manager.dataManager.BizChanceDataManager;
import com.dalrinor.crm2.sale.manager.dataManager.CustomerDataManager;
import com.dalrinor.crm2.sale.manager.dataManager.CustomerGroupManager;
import com.dalrinor.crm2.sale.manager.dataManager.OpenSeaManager;
import com.dalrinor.crm2.sale.manager.dataManager.RecycleDataManager;
import com.dalrinor.crm2.sale.manager.dataManager.WhiteListManager;
import com.dalrinor.crm2.sale.model.bean.BizChanceBean;
import com.dalrinor.crm2.sale.model.bean.BizChanceListTotalModel;
import com.dalrinor.crm2.sale.model.bean.BizStageHeadModel;
import com.dalrinor.crm2.sale.model.bean.ConditionFilterModel;
import com.dalrinor.crm2.sale.model.bean.ConditionSoreModel;
import com.dalrinor.crm2.sale.model.db.bean.DBSaleProcess;
import com.dalrinor.crm2.sale.model.request.bizchance.BizChanceListGetRequest;
import com.dalrinor.crm2.sale.model.request.dto.PageInfoModel;
import com.dalrinor.crm2.sale.utils.CrmSaleUtils;
import com.dalrinor.crm2.sale.utils.SaleIncrementStore;
import com.dalrinor.crm2.sale.utils.SaleMenuUtils;
import com.dalrinor.crm2.sale.utils.SalePermissionChecker;
import com.dalrinor.crm2.sale.view.pop.MenuItemData;
import com.dalrinor.crm2.sale.view.pop.PopCenterView;
import com.dalrinor.form.manager.dataManager.FormDataManager;
import com.dalrinor.foundation.utils.ToastUtils;
import com.dalrinor.im2.utils.AnimatorUtils;
import com.dalrinor.goods.manager.ProductManager;
import com.dalrinor.utils.CommonUtils;
import com.dalrinor.view.PullLayoutView;
import com.dalrinor.view.dropdownmenu.submenu.view.ConditionView;
import com.dalrinor.view.dropdownmenu.submenu.view.FormSubMenuPanel;
import com.dalrinor.view.dropdownmenu.submenu.view.MenuPanel;
import com.dalrinor.view.dropdownmenu.submenu.view.SubMenuPanel;
import com.dalrinor.view.dropdownmenu.submenu.vo.SubMenuBean;
import com.dalrinor.view.dropdownmenu.submenu.vo.TabBean;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

/**
 * Besides the list screen, it takes toolbar menu clicks, picks from the group pop-up in
 * onItemClick, and reloads the first page when told a change succeeded.
 */
public class BizChanceListActivity extends CRMListActivity implements
        Toolbar.OnMenuItemClickListener,
        PopCenterView.PopViewItemClickListener,
        BizChanceChanceSuccessListener {

    /**
     * These view fields are filled by BizChanceListActivity_ViewBinding when ButterKnife.bind runs
     * in onCreate, and set back to null on unbind.
     */
    ConditionView ppTabs;
    ImageView ivCrmLocation;
    RelativeLayout rlLocationToggle;
    HorizontalScrollView hsvStage;
    RelativeLayout rlHeadStageItem;
    ImageView ivChangeBizOwner;
    TextView tvChangeBizOwner;
    RelativeLayout layoutChangeBizOwner;
    ImageView ivDeleteBiz;
    TextView tvDeleteBiz;
    RelativeLayout layoutDeleteBiz;

    /**
     * The group picked in the pop-up; initHeader puts its name back as the title when multi-select
     * ends.
     */
    protected MenuItemData nowItem; //点击选择的列表
    protected View footerView;
    protected TextView selectAllTextView;
    /**
     * Select-all footer label: the first one shows while not every loaded row is picked, the
     * second once all are.
     */
    protected static final String selectAllText = "全部选择";
    protected static final String cancelAllText = "取消全选";
    protected boolean isSelectAll = false;
    /**
     * The adapter's backing list; opening the stage bar puts totalModel in front at index 0.
     */
    List<Object> items = new ArrayList<>();
    List<DBSaleProcess> processList;
    /**
     * Rows loaded so far; initViews compares the pick count with its size, and loadList only moves
     * to the next page when it is non-empty.
     */
    List<BizChanceBean> models = new ArrayList<>();
    protected List<MenuItemData> groupList = new ArrayList<>();
    protected BizChanceListTotalModel totalModel = new BizChanceListTotalModel();

    /**
     * Sent as filter_id; stays null unless set elsewhere.
     */
    protected Long filterId = null;
    /**
     * End value of the open animation and start value of the close animation.
     */
    int stageWidth;
    /**
     * Sent as request.group_id; starts at 1 and is replaced when a group is picked in the pop-up.
     */
    long nowGroupId = 1l;
    // 从本地缓存读出、退出时再写回的分组id
    long savedGroupId;

    //条件项  排序项 分页项
    protected List<ConditionSoreModel> conditionSortList = new ArrayList<>();
    /**
     * Sent as request.conditions, but only when the list is non-empty.
     */
    protected List<ConditionFilterModel> conditionFilterList = new ArrayList<>();


    /**
     * Row delegates: the head type, the full item, the multi-select item and the simple item.
     * Which of the last three are enabled decides how data rows are drawn.
     */
    BizChanceHeadType bizAdapter;
    BizChanceItemType taskAdapter;
    MineChanceClickItemType multiDeleteDelegate;
    BizChanceSimpleItemType menuDelegate;
    //筛选的条件
    private MenuPanel panelPeople;
    private MenuPanel panelSort;
    private MenuPanel panelForm;
    /**
     * group_id is the sales process, sent as flow_id. stageId is the stage, sent as stage_id and
     * cleared when the stage bar closes.
     */
    Long group_id = null;
    Long stageId = null;

    @Override
    protected SubMenuPanel createSubMenuPanel() {
        // The same form id goes to both the panel and its finish listener, so the filters it
        // builds match the form shown.
        Long form_id = 25L;
        FormSubMenuPanel formPanel = new FormSubMenuPanel(this);
        formPanel.setFormId(form_id);
        formPanel.setFilterFinishListener(new BizChanceFilterFinishListener(this, form_id));
        return formPanel;
    }





    final boolean isStageShown() {
        return hsvStage.getVisibility() == View.VISIBLE;
    }

    private void toggleStage() {
        // Opening puts the totals row at the top before the height animates from 0 to stageWidth
        // over 200 ms. Closing animates back from stageWidth to 0 through a separate end listener.
        if (hsvStage.getVisibility() == View.GONE) {// 关->开
            items.add(0, totalModel);
            setItems(items);

            int start=0;
            int end=stageWidth;
            AnimatorUtils.startIntAnimator(new BizChanceListAnimListener(this), 200L, new int[]{start, end}).start();
        } else {// 开->关
            int start=stageWidth;
            int end=0;
            AnimatorUtils.startIntAnimator(new BizChanceListAnimEndListener(this), 200L, new int[]{start, end}).start();
        }
    }

    @Override
    protected boolean isUseIntentTitle() {
        return false;
    }

    private void initTitle() {
        CrmSaleUtils.checkHasSubordinate(new BizChanceListDataListener(this));
    }


    /**
     * 加载商机阶段信息
     */
    public void onTransStageViewClick() {
        // While multi-select is on, the stage bar can't be toggled.
        if (multiDeleteDelegate.getEnabled()) {
            return;
        }
        // The state is read before toggleStage flips it. Opening turns off full rows and turns on
        // simple rows, and closing does the reverse.
        final boolean isShown = isStageShown();
        taskAdapter.setEnabled(isShown);
        menuDelegate.setEnabled(!isShown);

        if (!isShown) {
            // With no process chosen yet, the first one is used. The people panel is set to index
            // 1 to match, since initProcessFilter puts 全部 at index 0.
            if (group_id == null && !ListUtils.isEmpty(processList)) {
                group_id = processList.get(0).getId();
                panelPeople.setDefaultValue("process", 1);
            }
            if (group_id != null) {
                // With no process at all, no stage heads are requested, but the bar still toggles.
                loadStageHead(group_id, new BizStageHeadListListener(this));
            }
        } else {
            // Closing drops the stage filter and reloads from page 1.
            stageId = null;
            loadList(false);
        }
        toggleStage();
    }

    /**
     * 加载阶段头部信息
     */
    void loadStageHead(long group_id, DMListener<List<BizStageHeadModel>> listener) {
        // The caller's listener is wrapped in StageHeadListCallback, which gets the stages for
        // this process id.
        BizChanceDataManager.getInstance().queryStages(group_id, new StageHeadListCallback(this, listener));

    }

    /**
     * 点击更换负责人或删除选中的商机
     *
     * @param view 点击view
     */
    public void onViewClicked(View view) {
        // Picks are keyed by opportunity id. With none picked, a toast shows and nothing else
        // happens. The ids are joined into one string for either action.
        Map<Long, BizChanceBean> selected = multiDeleteDelegate.getSelectedBeans();
        if (selected == null || selected.isEmpty()) {
            ToastUtils.showToast("请选择商机");
            return;
        }
        String bean = CommonUtils.joinList(new ArrayList<>(selected.keySet()));
        switch (view.getId()) {
            case R.id.layout_delete_biz:
                // Deleting needs this permission. The confirm dialog's first button only closes
                // it, and the second closes it, shows loading and sends the delete.
                if (SalePermissionChecker.hasPermissionForId(7253L)) {
                    final com.flyco.dialog.widget.NormalDialog dialog = CommonUtils.showMessageDialog(BizChanceListActivity.this, getString(R.string.text_delete_sure));
                    dialog.isTitleShow(false);
                    dialog.btnText(new String[]{"取消", "确定"});
                    dialog.contentGravity(17);
                    dialog.setOnBtnClickL(new OnBtnClickL[]{
                            dialog::dismiss,
                            () -> {
                                dialog.dismiss();
                                showLoading();
                                BizChanceDataManager.getInstance().deleteChanceByIdString(bean, new BizChanceDeleteCallback(this));
                            }
                    });
                } else {
                    ToastUtils.showToast("无删除权限");
                }
                break;
            case R.id.layout_change_biz_owner:
                changeBizOwner(bean);
                break;
        }
    }

    /**
     * The customer permission ids are fetched first, and the callback then gets the joined
     * opportunity ids to finish the owner change.
     */
    private void changeBizOwner(String bean) {
        CustomerDataManager.getInstance().getCustomerPermissionIds(
                new BizChanceOwnerLoadCallback(this, bean)
        );
    }

    @Override
    protected void prepareData() {
        // Fires incremental refreshes for recycle rules, whitelist, customer permissions, customer
        // groups, filters, open-sea data, products and forms. Nothing here waits for them.
        RecycleDataManager.getInstance().loadRuleRecycleIncrement();
        WhiteListManager.getInstance().getWhiteListRuleIncrement();
        CustomerDataManager.getInstance().incrementCustomerInfoPermission();
        CustomerGroupManager.getInstance().getGroupIncrement();//获取客户分组情况
        TopicManager.getInstance().getFilterDataManager().asyncFetchCommonFilterIncrement(null, null);
        TopicManager.getInstance().getFilterDataManager().asyncFetchFilterIncrement(null, null);
        OpenSeaManager.getInstance().getBackToOpenSeaRuleIncrement();// 获取公海设置增量
        OpenSeaManager.getInstance().getOpenSeaListIncrement();// 获取公海列表增量

        ProductManager.getInstance().getProductDataManager().refreshProducts();
        ProductManager.getInstance().getProductDataManager().refreshCategories();

        FormDataManager.getInstance().getFormIncrement();
        FormDataManager.getInstance().getFormIconIncrement(11L);
    }

    @Override
    protected void register() {
        // register(this) and unregister(this) have to stay paired on the same manager instance.
        BizChanceDataManager.getInstance().register(this);
    }

    @Override
    protected void unregister() {
        BizChanceDataManager.getInstance().unregister(this);
    }

    @Override
    protected MenuPanel createMenuPanel() {
        // Three parallel arrays of labels, fields and directions. The field and direction arrays
        // go to SoreFilterCallback along with the chosen item.
        String[] sortTitles = SaleMenuUtils.SORT_LABELS;// 排序文案
        String[] sortField = SaleMenuUtils.SORT_FIELDS;// 排序字段
        String[] sortAmount = SaleMenuUtils.SORT_DIRECTIONS;// 排列方式

        ConditionSoreModel conditionSoreModel = initConditionPanel();
        // The default sort index is the position of the default field in SORT_FIELDS. With this
        // class's initConditionPanel that is 0. An override returning a field not in the array
        // gives -1.
        int field_name = Arrays.asList(sortField).indexOf(conditionSoreModel.field_name);

        MenuPanel panel = new MenuPanel(this);
        panel.setDefaultValue("sore", field_name);
        panel.reloadView(TopicManager.getInstance().getFilterDataManager().factorySortMenuBeans(sortTitles, "sore"));
        panel.setFilterFinishListener(new SoreFilterCallback(this, sortField, sortAmount));
        return panel;
    }

    @Override
    protected void bindContentView() {

        initMenu(R.menu.menu_right, "", this);
        // The add item shows only with the open-sea rule permission.
        getMenu().findItem(R.id.crm_add).setVisible(hasAddPermission());
        getTitleIcon().setVisibility(View.VISIBLE);// 设置可点击的图标

        // The footer stays hidden until multi-select starts.
        footerView.setVisibility(View.GONE);
        // Order of registration: head, full item, multi-select (off), simple (off), so at first
        // only full rows draw data.
        bizAdapter = new BizChanceHeadType(this);
        addItemDelegate(bizAdapter);
        taskAdapter = new BizChanceItemType();
        taskAdapter.setOnItemClickListener(itemClickListener);
        taskAdapter.setOnItemLongClickListener(itemLongClickListener);
        addItemDelegate(taskAdapter);
        multiDeleteDelegate = new MineChanceClickItemType(adapter);
        multiDeleteDelegate.setEnabled(false);
        multiDeleteDelegate.setOnItemClickListener(createItemClickListener());
        addItemDelegate(multiDeleteDelegate);
        menuDelegate = new BizChanceSimpleItemType();
        menuDelegate.setEnabled(false);
        menuDelegate.setOnItemClickListener(itemClickListener);
        addItemDelegate(menuDelegate);
        setItems(items);
        // A layout listener on the stage scroller, added once the delegates are in place.
        hsvStage.getViewTreeObserver().addOnGlobalLayoutListener(new BizChanceStageLayoutListener(this));
    }

    /**
     * These field initialisers run while the activity is constructed, so both listeners exist
     * before bindContentView uses them.
     */
    BaseItemViewType.OnItemViewClickListener itemClickListener = new BizChanceItemClickListener(this);
    BaseItemViewType.OnItemViewLongClickListener itemLongClickListener = new BizChanceLongClickListener(this);

    @NonNull
    private BaseItemViewType.OnItemViewClickListener createItemClickListener() {
        return new BizChanceItemClickListener2(this);
    }

    private boolean hasAddPermission() {
        return SalePermissionChecker.hasOpenSeaRulePermission();
    }

    @Override
    protected int getEmptyImageRes() {
        return R.drawable.search_no_record;
    }

    /**
     * Leaves multi-select mode. It empties the picks and select-all, so a list reload keeps the
     * title, restores full rows, hides the action footer, and brings back the title, back button,
     * search and add.
     */
    protected void initHeader() {
        setRefreshEnabled(true);
        footerView.setVisibility(View.GONE);
        taskAdapter.setEnabled(true);
        multiDeleteDelegate.setEnabled(false);
        multiDeleteDelegate.getSelectedBeans().clear();
        isSelectAll = false;
        setTitle(nowItem.name);
        // The condition panel may not be there, so it is only shown again when non-null.
        LinearLayout linearLayout = this.conditionPanel;
        if (linearLayout != null) {
            linearLayout.setVisibility(View.VISIBLE);
        }
        showDefaultBackView();
        getTitleIcon().setVisibility(View.VISIBLE);// 设置可点击的图标
        getCustomItemsView().removeAllViews();
        findMenuItem(R.id.crm_search).setVisible(true);
        findMenuItem(R.id.crm_add).setVisible(true);
        // The title click is cleared and then reset to BizChanceTitleClickListener.
        getCustomTitleView().setOnClickListener(null);
        getCustomTitleView().setOnClickListener(new BizChanceTitleClickListener(this));
    }


    protected void initViews() {
        // The title shows the pick count. With 3 of 5 rows picked, isSelectAll is false and the
        // label reads 全部选择. With 5 of 5 it is true and reads 取消全选. With no rows and no picks, 0 <
        // 0 fails, so it counts as all selected.
        Map<Long, BizChanceBean> mineChanceClickMap = multiDeleteDelegate.getSelectedBeans();
        setTitle("已选" + mineChanceClickMap.size() + "项");
        if (mineChanceClickMap.size() < models.size()) {
            isSelectAll = false;
        } else {
            isSelectAll = true;
        }
        if (selectAllTextView != null) {
            selectAllTextView.setText(isSelectAll ? cancelAllText : selectAllText);
        }

    }


    @Override
    protected int getFooterLayoutRes() {
        return R.layout.view_crm_biz_footer;
    }

    @Override
    protected int getHeaderLayoutRes() {
        return R.layout.view_crm_head_stage;
    }

    /**
     * Preferences key for the last group: read in bindListAdapters with a default of 1 and written
     * in onDestroy.
     */
    public String getGroupCacheKey() {
        return "crm_biz_group";//紀錄使用過得最後一個Group
    }


    @Override
    public void onBizChanceChanceSuccess() {
        loadList(false);
    }


    /**
     * Default sort is the first field with the first direction. Both the sort panel default and
     * the first request use it, so they agree.
     */
    protected ConditionSoreModel initConditionPanel() {
        return new ConditionSoreModel(SaleMenuUtils.SORT_FIELDS[0], SaleMenuUtils.SORT_DIRECTIONS[0]);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the view fields and click bindings through BizChanceListActivity_ViewBinding.
        ButterKnife.bind(BizChanceListActivity.this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Saves whatever savedGroupId holds at this point under the group key.
        SaleIncrementStore.getPreferences().putLong(getGroupCacheKey(), savedGroupId);
    }

    @Override
    protected int getConditionLayoutRes() {
        return R.layout.view_crm2_tab_location;
    }
    @Override
    protected void setupConditionPanel(ConditionView pp_tabs) {
        // Views are added in tab order (process, sort, form), so each tab is paired with its panel
        // by position.
        List<TabBean> tabs = SaleMenuUtils.getProcessSortFilterTabs();
        // Adapter数据集合
        ArrayList<View> views = new ArrayList<>();
        // The process panel comes back right away, and its entries arrive later from an async
        // fetch.
        panelPeople = initFooter();
        panelSort = createMenuPanel();
        panelForm = createSubMenuPanel();

        views.add(panelPeople);
        views.add(panelSort);
        views.add(panelForm);

        pp_tabs.setValues(tabs, views);

    }


    @Override
    protected void onFooterAttached(View headerView) {
        super.onFooterAttached(headerView);
        // The attached footer is kept as footerView and hidden until multi-select needs it.
        this.footerView = headerView;
        footerView.setVisibility(View.GONE);
    }

    @Override
    public void onLoadMore(PullLayoutView view) {
        // Load-more asks for the next page. Refresh starts again at page 1.
        super.onLoadMore(view);
        loadList(true);
    }

    @Override
    public void onRefresh(PullLayoutView view) {
        super.onRefresh(view);
        loadList(false);
    }

    /**
     * 加载商机列表
     *
     * @param isLoadMore
     */
    final void loadList(boolean isLoadMore) {
        BizChanceListGetRequest request = new BizChanceListGetRequest();
        request.group_id = nowGroupId;
        request.filter_id = filterId;
        request.flow_id = group_id;
        request.stage_id = stageId;

        // An empty condition or sort list leaves that request field at its default rather than
        // sending an empty list.
        if(!ListUtils.isEmpty(conditionFilterList)){
            request.conditions =  conditionFilterList;
        }
        if(!ListUtils.isEmpty(conditionSortList)){
            request.sort = conditionSortList;
        }

        // Paging: after the first page, load-more with rows present asks for page 2, then 3, and
        // so on. A plain reload, or load-more with no rows, starts a fresh page info with 20, 1
        // and 0.
        if (isLoadMore && models.size() != 0) {
            pageInfo.page++;
        } else {
            pageInfo = new PageInfoModel(20, 1, 0l);
        }
        request.page_info = pageInfo;
        // Loading shows before the request, and BizChanceListLoadCallback gets the reply.
        showLoading();
        BizChanceDataManager.getInstance().listChances(request,
                new BizChanceListLoadCallback(this)
        );
    }


    @Override
    protected void bindListAdapters() {
        // Reads the last group (default 1), scrolls the stage bar back to the start and resets
        // sorting to the default. It then checks for subordinates asynchronously through
        // initTitle.
        savedGroupId = SaleIncrementStore.getPreferences().getLong(getGroupCacheKey(), 1l);//使用者最後一次的使用得Group
        hsvStage.scrollTo(0, 0);
        conditionSortList.clear();
        conditionSortList.add(initConditionPanel());
        initTitle();
    }

    public void toolbar_title() {
            // The group pop-up is anchored to the toolbar and lists groupList. A pick comes back
            // through onItemClick.
            new PopCenterView(context).show(
                    toolbar,
                    groupList,
                    this
            );
    }

    @Override
    public void onItemClick(ViewHolder baseViewHolder, MenuItemData dataBean, int position) {
        // A picked group becomes the title and the request group, and the list reloads from page
        // 1.
        nowItem = dataBean;
        setTitle(dataBean.name);
        nowGroupId = dataBean.id;
        loadList(false);
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        // Search opens the opportunity search dialog and add opens the create screen. The method
        // returns false in every case.
        switch (item.getItemId()) {
            case R.id.crm_search:
                SearchDialogBizChanceFragment edugorydialog = new SearchDialogBizChanceFragment();
                edugorydialog.setStyle(DialogFragment.STYLE_NO_TITLE, R.style.processDialog);
                edugorydialog.show(getSupportFragmentManager());
                break;
            case R.id.crm_add: {
                BizChanceCreateActivity.start(this);
            }
            break;
        }
        return false;
    }


    /**
     * 创建流程筛选面板，并异步加载销售流程数据
     */
    public MenuPanel initFooter() {
        MenuPanel panel = new MenuPanel(this);
        // The panel is returned empty, and BizChanceListMenuCallback fills it once the
        // sales-process increment comes back.
        BizChanceDataManager.getInstance().fetchSaleProcessIncrement(new BizChanceListMenuCallback(this, panel));
        return panel;
    }


    protected void initProcessFilter(MenuPanel panel) {
        List<SubMenuBean> filterItems = new ArrayList<>();
        // 全部 with id 0 always comes first. BizChanceProcessListener gets the list and the panel to
        // add the processes after it.
        filterItems.add(new SubMenuBean(0L, "全部", TopicManager.getInstance().getFilterDataManager().getCheckBeanKey(), "process"));
        BizChanceDataManager.getInstance()
                .querySaleProcesses(new BizChanceProcessListener
                        (this, filterItems, panel)
                );
    }

    /**
     * 渲染阶段
     *
     * @param list
     */
    protected void renderStageHeads(List<BizStageHeadModel> list) {
        // Rebuilds the stage bar from scratch each time. An empty or null list leaves it empty.
        rlHeadStageItem.removeAllViews();
        if (ListUtils.isEmpty(list)) {
            return;
        }

        for (int i = 0; i < list.size(); i++) {
            final BizStageHeadModel model = list.get(i);
            // The first stage uses the start layout, the last uses the end layout and the rest use
            // the middle layout. A one-item list gets only the start layout, and a two-item list
            // gets start and end.
            if (i == 0) {//第一个样式
                View view = getLayoutInflater().inflate(R.layout.item_head_biz_stage_start, null);
                RelativeLayout rlLayout = view.findViewById(R.id.lly_stage_start);
                TextView textView = view.findViewById(R.id.tv_stage_start_content);
                textView.setText(model.stageName);
                view.setId(model.resId);
                rlLayout.setSelected(model.selected);
                rlHeadStageItem.addView(view);

                // A click marks only the stage whose resId matches this view's id as selected and
                // sets stageId to the clicked stage. It then reloads from page 1 and redraws the
                // bar with the new flags.
                view.setOnClickListener(v -> {
                    for (int i1 = 0; i1 < list.size(); i1++) {
                        BizStageHeadModel item = list.get(i1);
                        if (item.resId == view.getId()) {
                            item.selected = true;
                            stageId = model.stageId;
                        } else {
                            item.selected = false;
                        }
                    }
                    loadList(false);
                    renderStageHeads(list);
                });
            } else if (i == list.size() - 1) {
                View view = getLayoutInflater().inflate(R.layout.item_head_biz_stage_end, null);
                RelativeLayout rlLayout = view.findViewById(R.id.lly_stage_end);
                TextView textView = view.findViewById(R.id.tv_stage_end_content);
                textView.setText(model.stageName);
                rlLayout.setSelected(model.selected);
                RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT);
                // Placed to the right of the previous child by that child's id, which is the
                // previous stage's resId. A -10 left margin overlaps the two shapes. This needs
                // distinct resIds per stage.
                layoutParams.addRule(RelativeLayout.RIGHT_OF, rlHeadStageItem.getChildAt(i - 1).getId());
                layoutParams.leftMargin = -10;
                view.setLayoutParams(layoutParams);
                view.setId(model.resId);
                rlHeadStageItem.addView(view);

                // Same selection steps as the first stage's click.
                view.setOnClickListener(v -> {
                    for (int i1 = 0; i1 < list.size(); i1++) {
                        BizStageHeadModel item = list.get(i1);
                        if (item.resId == view.getId()) {
                            item.selected = true;
                            stageId = model.stageId;
                        } else {
                            item.selected = false;
                        }
                    }
                    loadList(false);
                    renderStageHeads(list);
                });
            } else {
                View view = getLayoutInflater().inflate(R.layout.item_head_biz_stage_middle, null);
                RelativeLayout rlLayout = view.findViewById(R.id.lly_stage_middle);
                TextView textView = view.findViewById(R.id.tv_stage_middle_content);
                textView.setText(model.stageName);
                rlLayout.setSelected(model.selected);
                RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT);
                // Same placement as the end piece: right of the previous stage, overlapped by 10.
                layoutParams.addRule(RelativeLayout.RIGHT_OF, rlHeadStageItem.getChildAt(i - 1).getId());
                layoutParams.leftMargin = -10;
                view.setId(model.resId);
                view.setLayoutParams(layoutParams);
                rlHeadStageItem.addView(view);

                // Same selection steps as the first stage's click.
                view.setOnClickListener(v -> {
                    for (int i1 = 0; i1 < list.size(); i1++) {
                        BizStageHeadModel item = list.get(i1);
                        if (item.resId == view.getId()) {
                            item.selected = true;
                            stageId = model.stageId;
                        } else {
                            item.selected = false;
                        }
                    }
                    loadList(false);
                    renderStageHeads(list);
                });
            }
        }
    }


}
