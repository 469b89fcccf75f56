/*
 * Shows a paged list of users for one group, with the group name as title, order and source filter
 * tabs, and a selection mode whose footer buttons share the picked users or add, move or remove
 * them from groups. onCreate registers with CardDataManager and CardManager, starts a group
 * increment fetch, then builds the filter tabs and the list. Change notifications come back
 * through the CardNotify callbacks: a group update reloads all groups and a user change refreshes
 * the list. Paging state (page, lastIdentity) and filter state (groupId, order, source,
 * showUnauthorized) live in fields that loadUsers reads on every request, so refreshList and
 * onLoadMore only adjust page before calling it.
 */
package com.dalrinor.workspace.card.controller.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.flyco.dialog.widget.NormalDialog;
import com.flyco.dialog.listener.OnBtnClickL;
import com.flyco.dialog.widget.ActionSheetDialog;
import com.dalrinor.R;
import com.dalrinor.common.bean.PageInfo;
import com.dalrinor.core.utils.ListUtils;
import com.dalrinor.crm2.sale.view.pop.MenuItemData;
import com.dalrinor.foundation.controller.activity.BasicBarActivity;
import com.dalrinor.foundation.utils.ToastUtils;
import com.dalrinor.permission.data.PermissionDataManager;
import com.dalrinor.user.UserManager;
import com.dalrinor.user.controller.bean.UserOptions;
import com.dalrinor.utils.CommonUtils;
import com.dalrinor.view.DividerItemDecoration;
import com.dalrinor.view.EmptyView;
import com.dalrinor.view.PullLayoutView;
import com.dalrinor.view.dropdownmenu.submenu.view.ConditionView;
import com.dalrinor.view.dropdownmenu.submenu.view.MenuPanel;
import com.dalrinor.view.dropdownmenu.submenu.view.SubMenuPanel;
import com.dalrinor.view.dropdownmenu.submenu.vo.TabBean;
import com.dalrinor.workspace.card.model.CardManager;
import com.dalrinor.workspace.card.model.bean.WCBean;
import com.dalrinor.workspace.card.model.db.bean.DBWCGroup;
import com.dalrinor.workspace.card.model.http.request.WCGroupRelationRefreshRequestModel;
import com.dalrinor.workspace.card.model.http.request.WCUserListGetRequestModel;
import com.dalrinor.workspace.card.model.interfaces.CardNotify;
import com.dalrinor.workspace.card.model.manager.CardDataManager;
import com.dalrinor.workspace.card.helper.CardStatusFormatter;
import com.dalrinor.workspace.card.adapter.WcUserItemDelegate;
import com.dalrinor.workspace.card.adapter.WcUserSelectItemDelegate;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CardWCListActivity extends BasicBarActivity implements PullLayoutView.PullListener, CardNotify.WCGroupIncrementListener, CardNotify.WCUserChange {
    /**
     * 跳过这类型的分组
     */
    private static int SKIP_GROUP_TYPE = 3;

    ConditionView conditionView;
    LinearLayout conditionLayout;

    EmptyView emptyView;
    RecyclerView rvCardUser;
    PullLayoutView plCardUser;

    LinearLayout llCardUserFooter;
    RelativeLayout rlyCardUserShare;
    RelativeLayout rlyCardUserGroup;

    MultiItemTypeAdapter adapter;
    WcUserItemDelegate userAdapter;
    WcUserSelectItemDelegate groupAdapter;

    TextView titleText;
    /**
     * Ids picked in selection mode; both footer actions and refreshGroupRelation read it, and
     * resetSelectionState empties it and hands the same list object back to groupAdapter.
     */
    List<Long> selectedUserIds = new ArrayList<>();

    boolean pendingLoad = false;

    List<DBWCGroup> groups = new ArrayList<>();
    List<WCBean> users = new ArrayList<>();
    List<MenuItemData> groupItems = new ArrayList<>();

    /**
     * Group whose name is the title; resetSelectionState restores the title from it after
     * selection mode ends.
     */
    MenuItemData currentGroupItem = new MenuItemData();

    //当前分组
    long groupId;
    //最后一条数据id
    long lastIdentity = 0;
    //当前页码
    int page = 1;
    /**
     * Filter values sent with every user-list request; order starts at 1 to match the default that
     * buildOrderMenuPanel sets on the order panel.
     */
    int order = 1;
    int source = 0;
    int showUnauthorized = 1;

    /**
     * When this map holds the current groupId, showGroupMenu offers only adding to a group.
     */
    Map<Long, DBWCGroup> groupsById = new HashMap<>();

    @Override
    protected boolean isUseIntentTitle() {
        return false;
    }

    @Override
    protected boolean needSetSupportActionBar() {
        return false;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_card_user_list);
        ButterKnife.bind(this);

        // Registration comes before the first fetch so that group or user notifications raised
        // while it runs reach this activity.
        register();
        initView();
        fetchGroupIncrement();

        setupConditionView();
        setupRecyclerView();

        // Must follow setupRecyclerView: userAdapter and groupAdapter are only created there, so
        // attaching listeners earlier would hit null fields.
        initListener();
    }

    private void initListener() {
        getCustomTitleView().setOnClickListener(new WCListTitleClickListener(this));
        barSetOnMenuItemClickListener(new WCListSearchMenuListener(this));
        userAdapter.setOnItemClickListener(new WCListItemClickListener(this));
        userAdapter.setOnItemLongClickListener(new CardWCLongClickListener(this));

        groupAdapter.setOnItemClickListener(new WCListItemViewClickListener(this));
    }

    private void initView() {
        barInflateMenu(R.menu.menu_search);

        plCardUser.setPullListener(this);
        plCardUser.setPullLayoutLoadMoreEnable(true);
        plCardUser.setPullLayoutRefreshEnable(true);
        // Load-more fires only from the pull gesture, not automatically when the list end is
        // reached.
        plCardUser.setAutoLoadMore(false);

        // The share button shows only when the permission manager returns sPermissionAllow for
        // this operation id; any other result hides it.
        if (PermissionDataManager.getInstance().hasOperationPermissionForId(7314L) == PermissionDataManager.sPermissionAllow) {
            rlyCardUserShare.setVisibility(View.VISIBLE);
        } else {
            rlyCardUserShare.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        unregister();
    }

    @Override
    public void onLoadMore(PullLayoutView pullLayoutView) {
        // Each pull-up asks for the next page; page only goes back to 1 through refreshList.
        page++;
        loadUsers();
    }

    @Override
    public void onRefresh(PullLayoutView pullLayoutView) {
        refreshList();
    }

    /**
     * Target of both footer buttons from the view binding; with nothing selected it shows a toast
     * and neither action runs.
     */
    public void onViewClicked(View view) {
        if (ListUtils.isEmpty(selectedUserIds)) {
            ToastUtils.showToast("请先选择用户");
            return;
        }

        switch (view.getId()) {
            case R.id.rly_card_user_share:
                loadCardMembers();
                break;
            case R.id.rly_card_user_group: //添加用户到分组
                showGroupMenu();
                break;
        }
    }

    /**
     * 增量更新分组
     */
    @Override
    public void onWCGroupIncrementUpdate() {
        // Reloads the whole group list rather than applying only the changed groups.
        loadAllGroups();
    }

    @Override
    public void onWCUserChange() {
        refreshList();
    }

    private void showGroupMenu() {
        String[] items;
        // Only "add to group" is offered when the current group id is a key of groupsById;
        // otherwise moving and removing are offered as well. The same items array goes to the
        // listener together with the dialog.
        if (groupsById.containsKey(groupId)) {
            items = new String[]{"添加到分组"};
        } else {
            items = new String[]{"添加到分组", "转移分组", "移出分组"};
        }
        ActionSheetDialog mMenuDialog = new ActionSheetDialog(this, items, null);
        mMenuDialog.isTitleShow(false).show();
        mMenuDialog.setOnOperItemClickL(new GroupOperationMenuListener(this, items, mMenuDialog));
    }

    private void loadUsers() {
        WCUserListGetRequestModel requestModel = new WCUserListGetRequestModel();
        requestModel.setGroup_id(groupId);
        requestModel.setOrder(order);
        requestModel.setSource(source);
        requestModel.setShow_unauthorized(showUnauthorized);
        PageInfo pageInfo = new PageInfo();
        pageInfo.page = page;
        // The first page always starts from identity 0, so a refresh drops the cursor left by
        // earlier pages; each page asks for 20 rows.
        if (pageInfo.page == 1) {
            lastIdentity = 0;
        }
        pageInfo.limit = 20;
        pageInfo.identity = lastIdentity;
        requestModel.setPage_info(pageInfo);

        CardDataManager.getInstance().getWCUserList(requestModel, new WCUserListCallback(this, requestModel));
    }

    /**
     * 筛选
     */
    private MenuPanel buildSubMenuPanel() {
        MenuPanel menuPanel = new SubMenuPanel(this);
        menuPanel.reloadView(CardStatusFormatter.getSourceFilterData());
        menuPanel.setFilterFinishListener(new WCSourceFilterListener(this));
        return menuPanel;
    }

    /**
     * 排序类型
     */
    private MenuPanel buildOrderMenuPanel() {
        MenuPanel menuPanel = new MenuPanel(this);
        menuPanel.setDefaultValue("order", 1);
        menuPanel.reloadView(CardStatusFormatter.getOrderMenuData("order"));
        menuPanel.setFilterFinishListener(new WCOrderFilterListener(this));
        return menuPanel;
    }

    /**
     * 初始化列表
     */
    private void setupRecyclerView() {
        // Both delegates are registered on one adapter over the users list, so a refresh of users
        // feeds both row types.
        adapter = new MultiItemTypeAdapter(this, users);
        userAdapter = new WcUserItemDelegate(this, true, adapter);
        groupAdapter = new WcUserSelectItemDelegate(this, false, adapter);

        adapter.addItemViewDelegate(userAdapter);
        adapter.addItemViewDelegate(groupAdapter);

        rvCardUser.setLayoutManager(new LinearLayoutManager(this));
        rvCardUser.addItemDecoration(new DividerItemDecoration(this, 0, 2, Color.parseColor("#EEEEEE")));
        rvCardUser.setAdapter(adapter);

        adapter.notifyDataSetChanged();
    }

    private void fetchGroupIncrement() {
        CardDataManager.getInstance().GetWCGroupIncrement(new CardWCGroupLoadCallback(this));
    }

    public void showCreateGroupDialog() {
        // Shown by the group pickers when no other non-system group exists; the two buttons map in
        // order to CardWCListDismissListener and CardWCGroupOpenListener.
        final NormalDialog dialog = CommonUtils.showMessageDialog(this, "暂无可添加的分组，是否立即添加分组？");
        dialog.isTitleShow(false);
        dialog.contentGravity(Gravity.CENTER);
        dialog.btnText(new String[]{
                "取消", "立即添加"
        });
        dialog.setOnBtnClickL(new OnBtnClickL[]{
                new CardWCListDismissListener(this, dialog),
                new CardWCGroupOpenListener(this, dialog)
        });
    }

    protected void refreshGroupRelation() {
        // Sends the current group id as a single string and the selected ids joined into one
        // string; RemoveGroupCallback handles the answer.
        WCGroupRelationRefreshRequestModel model = new WCGroupRelationRefreshRequestModel(2);
        model.setGroup_ids(String.valueOf(groupId));
        model.setRelation_ids(CommonUtils.joinList(selectedUserIds));
        CardDataManager.getInstance().refreshWCGroupRelation(model, new RemoveGroupCallback(this));
    }

    /**
     * 重置分组选中状态
     */
    protected void resetSelectionState() {
        userAdapter.setEnabled(true);
        groupAdapter.setSingleMode(false);
        // Undoes CardWCLongClickListener, which made the select rows take over the list.
        groupAdapter.setSelectable(false);
        selectedUserIds.clear();
        groupAdapter.setSelectedIds(selectedUserIds);
        // 底部按钮
        getCustomItemsView().removeAllViews();
        showDefaultBackView();
        llCardUserFooter.setVisibility(View.GONE);
        // 右侧按钮
        findMenuItem(R.id.crm_search).setVisible(true);
        // 更新标题
        setTitle(currentGroupItem.name);
        getTitleIcon().setVisibility(View.VISIBLE);
    }

    /**
     * 获取其他分组
     */
    protected void showOtherGroupPicker() {
        // Candidates exclude the current group and every system group; when none remain, the user
        // is asked to create a group instead of seeing an empty sheet.
        List<DBWCGroup> wcGroups = new ArrayList<>();
        for (DBWCGroup wcGroup : groups) {
            if (wcGroup.getId() != groupId && !wcGroup.getIs_system()) {
                wcGroups.add(wcGroup);
            }
        }

        if (wcGroups.size() > 0) {
            String[] items = new String[wcGroups.size()];
            for (int i = 0; i < wcGroups.size(); i++) {
                DBWCGroup wcGroup = wcGroups.get(i);
                items[i] = wcGroup.getName();
            }
            ActionSheetDialog mMenuDialog = new ActionSheetDialog(this, items, null);
            mMenuDialog.isTitleShow(false).show();
            // The listener gets the filtered list, so a sheet index maps into wcGroups, not into
            // groups.
            mMenuDialog.setOnOperItemClickL(new TransferGroupItemClickListener(this, wcGroups, mMenuDialog));
        } else {
            showCreateGroupDialog();
        }
    }

    protected void setupConditionView() {
        List<TabBean> tabs = CardStatusFormatter.getConditionTabs();
        ArrayList<View> menuPanels = new ArrayList<>();
        MenuPanel orderMenuSelect = buildOrderMenuPanel();
        MenuPanel menuPanel = buildSubMenuPanel();
        // The order panel comes first and the source filter second in the list passed alongside
        // the tabs.
        menuPanels.add(orderMenuSelect);
        menuPanels.add(menuPanel);

        conditionView.setValues(tabs, menuPanels);
    }

    /**
     * 添加到分组
     */
    protected void showTargetGroupPicker() {
        List<DBWCGroup> wcGroups = new ArrayList<>();
        for (DBWCGroup wcGroup : groups) {
            // Same filter as showOtherGroupPicker: neither the current group nor system groups can
            // be targets.
            if (wcGroup.getId() != groupId && !wcGroup.getIs_system()) {
                wcGroups.add(wcGroup);
            }
        }

        if (wcGroups.size() > 0) {
            String[] items = new String[wcGroups.size()];
            for (int i = 0; i < wcGroups.size(); i++) {
                DBWCGroup wcGroup = wcGroups.get(i);
                items[i] = wcGroup.getName();
            }
            ActionSheetDialog mMenuDialog = new ActionSheetDialog(this, items, null);
            mMenuDialog.isTitleShow(false).show();
            // As with transfer, the listener resolves sheet indexes against the filtered wcGroups.
            mMenuDialog.setOnOperItemClickL(new AddToGroupItemClickListener(this, wcGroups, mMenuDialog));
        } else {
            showCreateGroupDialog();
        }
    }

    //加载所有分组
    final void loadAllGroups() {
        CardDataManager.getInstance().loadAllWCGroups(new WCGroupLoadListener(this));
    }

    /**
     * 加载组
     */
    final void updateGroupList(Boolean isInitData) {
        // groupItems is rebuilt on every call, one entry per kept group, with only the entry
        // matching groupId marked selected.
        groupItems.clear();
        boolean hasSetTitleGroupItem = false;
        for (int i = 0; i < groups.size(); i++) {
            // Removing in place shifts the next group into slot i, so i is stepped back to examine
            // it; e.g. types [1,3,3,1] with i=1 removes both 3s in turn and keeps two items.
            if (!isInitData && groups.get(i).getGroup_type() == SKIP_GROUP_TYPE) {
                groups.remove(i);
                i--;
                continue;
            }

            MenuItemData groupItem = new MenuItemData();
            groupItem.id = groups.get(i).getId();
            groupItem.name = groups.get(i).getName();
            if (groupItem.id == groupId) {
                groupItem.selected = true;
                setTitle(groupItem.name);
                currentGroupItem = groupItem;
                hasSetTitleGroupItem = true;
            } else {
                groupItem.selected = false;
            }
            groupItems.add(groupItem);
        }

        // If groupId matched no kept group, the first one becomes current and its id is written
        // back to groupId, so the next loadUsers queries that group.
        if (!hasSetTitleGroupItem && !ListUtils.isEmpty(groupItems)) {
            currentGroupItem = groupItems.get(0);
            currentGroupItem.selected = true;
            groupId = (int) currentGroupItem.id;
            setTitle(currentGroupItem.name);
        }
    }

    private void loadCardMembers() {
        CardDataManager.getInstance().getCardMemberList(new WCListSelectCallback(this));
    }

    final void pickShareUsers(List<Long> shareUserIds, ArrayList<Long> chooseRelationIds) {
        UserOptions options = new UserOptions();
        // Multi-select picker without check-all; chooseRelationIds goes to the picker and
        // shareUserIds to the listener that receives the chosen users.
        options.setSingle(false);
        options.setCanCheckAll(false);
        options.setTitle("选择要分享的人");
        UserManager.getInstance().intentToCustomUser(this, chooseRelationIds, options, new UserCheckedShareListener(this, shareUserIds));
    }

    private void register() {
        // Paired with unregister in onDestroy, so the managers stop calling back into a destroyed
        // activity.
        CardDataManager.getInstance().register(this);
        CardManager.getInstance().register(this);
    }

    private void unregister() {
        CardDataManager.getInstance().unregister(this);
        CardManager.getInstance().unregister(this);
    }

    //刷新数据
    final void refreshList() {
        // Load-more is switched back on and paging restarts at page 1, which also resets the
        // identity cursor in loadUsers.
        plCardUser.setPullLayoutLoadMoreEnable(true);
        page = 1;
        loadUsers();
    }
}
