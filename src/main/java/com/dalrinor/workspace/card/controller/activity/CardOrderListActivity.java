/*
 * Paged list of card orders, with a title popup that picks a group (all, mine, subordinates), a
 * filter panel, a sort menu and a search dialog. Each fetch builds a CardOrderListRequest from the
 * current page, cursor, group, filter map and sort index. A change notification from
 * CardDataManager only sets a flag, and the list reloads on the next onResume. onCreate must
 * register the listener, build the group options and then set up the views, in that order, because
 * the title sync reads the options.
 */
package com.dalrinor.workspace.card.controller.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.View;

import com.dalrinor.R;
import com.dalrinor.common.bean.PageInfo;
import com.dalrinor.core.model.database.callback.DMListener;
import com.dalrinor.core.utils.ListUtils;
import com.dalrinor.crm2.sale.view.pop.MenuItemData;
import com.dalrinor.crm2.sale.view.pop.PopCenterView;
import com.dalrinor.view.DividerItemDecoration;
import com.dalrinor.view.dropdownmenu.submenu.view.MenuPanel;
import com.dalrinor.view.dropdownmenu.submenu.view.SubMenuPanel;
import com.dalrinor.view.dropdownmenu.submenu.vo.SubMenuBean;
import com.dalrinor.workspace.card.adapter.CardOrderItemDelegate;
import com.dalrinor.workspace.card.helper.CardStatusFormatter;
import com.dalrinor.workspace.card.controller.fragment.CardOrderSearchDialogFragment;
import com.dalrinor.workspace.card.model.CardManager;
import com.dalrinor.workspace.card.model.http.request.CardOrderListRequest;
import com.dalrinor.workspace.card.model.interfaces.CardOrderNotify;
import com.dalrinor.workspace.card.model.manager.CardDataManager;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 订单列表Activity
 */
public class CardOrderListActivity extends CardConditionListActivity implements CardOrderNotify {


    /**
     * Group options for the title popup, created lazily in initStatusOptions.
     */
    private List<MenuItemData> sources;
    /**
     * Set by change notifications and cleared after the reload in onResume.
     */
    private boolean isReload;
    /**
     * Latest values from the filter panel; null until the first filter is applied.
     */
    private Map<String, Object> filterValue;
    /**
     * Selected group id, 1 to 3; the default of 1 selects the first option.
     */
    long groupId = 1;

    /**
     * Splits the single "status" filter value into two request fields. For example, 3 gives status
     * 3 and refund_status null; 12 gives refund_status 2 and status null; 0 and 10 give null for
     * both. A value that is not numeric makes Integer.valueOf throw.
     */
    private Integer getCourseId(String key) {
        if (filterValue == null) return null;
        Object o = filterValue.get("status");
        if (o != null) {
            Integer param = Integer.valueOf(o.toString());
            if (param == 0) return null;
            // values above 10 encode a refund status offset by 10
            if (key.equals("status") && param < 10) {
                return param;
            } else if (key.equals("refund_status") && param > 10) {
                return param - 10;
            }
        }
        return null;
    }

    /**
     * Calls syncTitleWithSelection, which iterates over sources, so sources must be set first.
     */
    private void initView() {
        setRightTitleIconVisibility(View.VISIBLE);
        getCustomTitleView().setOnClickListener(createTitleClickListener());
        syncTitleWithSelection();

        barInflateMenu(R.menu.menu_search);
        barSetOnMenuItemClickListener(item -> {
            if (item.getItemId() == R.id.crm_search) {
                DialogFragment fragment = new CardOrderSearchDialogFragment();
                fragment.setStyle(DialogFragment.STYLE_NO_TITLE, R.style.processDialog);
                fragment.show(getSupportFragmentManager(), null);
            }
            // Returning false leaves the menu click open to other handlers.
            return false;
        });
    }

    /**
     * page and cursorId come from the base list class; each request asks for at most 20 orders.
     */
    private CardOrderListRequest buildListRequest() {
        PageInfo pageInfo = new PageInfo();
        pageInfo.page = page;
        pageInfo.limit = 20;
        pageInfo.identity = cursorId;
        CardOrderListRequest request = new CardOrderListRequest();
        request.page_info = pageInfo;
        request.refund_status = getCourseId("refund_status");
        request.status = getCourseId("status");
        request.owner_uid = getCourseUid();
        request.group_id = this.groupId;
        request.sort = buildSortParams();
        return request;
    }

    /**
     * Only a List value is passed through; any other type is treated as no owner filter.
     */
    private List getCourseUid() {
        if (filterValue == null) return null;
        Object o = filterValue.get("owner_uid");
        if (o != null && o instanceof List) {
            return (List) o;
        }
        return null;
    }

    /**
     * Builds the three options once; later calls return the cached list. Each option is marked
     * selected when its id equals the current groupId.
     */
    private List<MenuItemData> initStatusOptions() {
        if (ListUtils.isEmpty(this.sources)) {
            String[] array = {"全部订单", "我的订单", "下属订单"};
            Long[] ids = {1L, 2L, 3L};
            this.sources = new ArrayList<>();
            for (int i = 0; i < array.length; i++) {
                MenuItemData bean = new MenuItemData();
                bean.id = ids[i];
                bean.name = array[i];
                bean.selected = bean.id == groupId;
                this.sources.add(bean);
            }
        }
        return this.sources;
    }

    /**
     * The popup gets the same sources list, and the item listener receives this activity so it can
     * change the group.
     */
    private View.OnClickListener createTitleClickListener() {
        return v -> new PopCenterView(CardOrderListActivity.this).show(getToolbar(),
                sources, new CardOrderFilterItemClickListener(this));
    }

    private void registerDataListener() {
        CardDataManager.getInstance().register(this);
    }

    /**
     * Uses the name of the first option whose id matches groupId; if none matches, the title stays
     * unchanged.
     */
    final void syncTitleWithSelection() {
        for (MenuItemData option : sources) {
            if (option.id == groupId) {
                setTitle(option.name);
                break;
            }
        }
    }

    @Override
    protected List<SubMenuBean> getSortItems(String sortKey) {
        return CardStatusFormatter.getSortMenus(sortKey);
    }

    @Override
    protected MenuPanel createFilterPanel() {
        List<SubMenuBean> mGrandMenuBeanList = CardStatusFormatter.getOrderFilterMenus();
        SubMenuPanel conditionView = new SubMenuPanel(CardOrderListActivity.this);
        conditionView.reloadView(mGrandMenuBeanList);
        // The panel's own values are stored; the column is null because setFilterValue ignores it.
        // autoRefresh then starts a new load with these values.
        conditionView.setFilterFinishListener(values -> {
            CardOrderListActivity.this.conditionView.reset();
            setFilterValue(null, values);
            plCardForm.autoRefresh();
        });
        return conditionView;
    }

    @Override
    protected void setupItemTypes() {
        // Adds a 10-unit gap between items in a light grey.
        DividerItemDecoration itemDecoration = new DividerItemDecoration(
                CardOrderListActivity.this, 0,
                10, Color.parseColor("#EEEEEE"));
        recyclerListView.addItemDecoration(itemDecoration);
    }

    // sortIndex encodes the sort field (index / 2) and the direction (index % 2)
    private List buildSortParams() {
        // For example, sortIndex 0 gives pay_time desc, 1 gives pay_time asc, 2 gives insert_time
        // desc and 3 gives insert_time asc; values 4 and above fall outside the name array.
        HashMap sort = new HashMap();
        int type = this.sortIndex / 2;
        int direction = this.sortIndex % 2;
        String[] names = new String[]{"pay_time", "insert_time"};
        String[] array2 = new String[]{"desc", "asc"};
        sort.put("field_name", names[type]);
        sort.put("direction", array2[direction]);
        List temp = new ArrayList();
        temp.add(sort);
        return temp;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Paired with unregister in onDestroy so the manager stops calling this activity after it
        // is gone.
        registerDataListener();
        sources = initStatusOptions();
        initView();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        CardDataManager.getInstance().unregister(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads at most once per resume, however many notifications arrived while the screen was
        // hidden.
        if (isReload) {
            reload();
            isReload = false;
        }
    }


    @Override
    public void onWCOrderDidChange(Type type) {
        // Changes are not loaded immediately; the list catches up when the screen is shown again.
        isReload = true;
    }

    @Override
    protected void bindAdapter(MultiItemTypeAdapter adapter) {
        adapter.addItemViewDelegate(new CardOrderItemDelegate());
    }

    @Override
    protected void setFilterValue(String column, Map<String, Object> value) {
        this.filterValue = value;
    }

    @Override
    protected void fetchData(DMListener<List> listener) {
        CardOrderListRequest request = buildListRequest();
        // The base class's listener is handed to the load callback, which delivers the results.
        CardManager.getInstance().getDataManager().asyncFetchOrderList(request, new CardOrderListLoadCallback(this, listener));
    }

    @Override
    protected String getSortKey() {
        // Key the base class uses to choose the sort menu, which getSortItems receives.
        return "order";
    }

    @Override
    protected String getFilterKey() {
        return "status";
    }

    @Override
    protected String getEmptyText() {
        return "暂无订单";
    }

    @Override
    protected boolean isUseIntentTitle() {
        return false;
    }
}
