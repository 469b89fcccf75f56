/*
 * Builds the dropdown filter bar for the record search screen, with one layout per record type.
 * Types 0 and 1 get sort, type and settlement-state panels, type 2 gets sort and type, and type 3
 * gets sort, a multi-field filter and type. buildMenus creates the tab headers and the matching
 * panel views in the same order and hands both to the ConditionView. Each panel's finish listener
 * turns the chosen option into a value for the caller's callback and then resets the view.
 * addTypeItems separately supplies the record-type choices, filtered by operation permission.
 */
package com.dalrinor.drp.controller.ui.activity.record;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.View;

import com.dalrinor.R;
import com.dalrinor.core.utils.ListUtils;
import com.dalrinor.crm2.sale.model.bean.ConditionFilterModel;
import com.dalrinor.crm2.sale.model.bean.ConditionSoreModel;
import com.dalrinor.crm2.sale.view.pop.MenuItemData;
import com.dalrinor.drp.model.bean.DRPSortBean;
import com.dalrinor.permission.data.PermissionDataManager;
import com.dalrinor.view.dropdownmenu.submenu.utils.MenuUtils;
import com.dalrinor.view.dropdownmenu.submenu.view.ConditionView;
import com.dalrinor.view.dropdownmenu.submenu.view.MenuPanel;
import com.dalrinor.view.dropdownmenu.submenu.view.SubMenuPanel;
import com.dalrinor.view.dropdownmenu.submenu.vo.SubMenuBean;
import com.dalrinor.view.dropdownmenu.submenu.vo.TabBean;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import rx.functions.Action1;

public class RecordMenuBuilder {

    private Context context;

    /**
     * typeNames and permissionIds are parallel arrays. Index i is both the permission checked and
     * the MenuItemData id, so an item's id is its position in these arrays, not in the filtered
     * list.
     */
    private String[] typeNames = {"销售", "进货", "账单", "调拨"};
    private long[] permissionIds = {7163, 7164, 7165, 7349};

    public RecordMenuBuilder(Context context) {
        this.context = context;
    }

    /**
     * Newest insert_time first; only its field name is read, to find the sort panel's initial
     * selection.
     */
    private ConditionSoreModel defaultSortModel() {
        return new ConditionSoreModel("insert_time", "desc");
    }

    private String checkInputType() {
        return MenuUtils.SubMenuFilterInputType.FILTER_INPUT_TYPE_CHECK.toString();
    }

    private String userCheckInputType() {
        return MenuUtils.SubMenuFilterInputType.FILTER_INPUT_TYPE_USER_CHECK.toString();
    }

    public void addTypeItems(List<MenuItemData> list) {
        for (int i = 0; i < typeNames.length; i++) {
            // An item is added only when the permission at the same index is allowed; for example,
            // if only the second and fourth are allowed, the list gets ids 1 and 3.
            if (PermissionDataManager.getInstance().hasOperationPermissionForId(permissionIds[i]) == PermissionDataManager.sPermissionAllow) {
                MenuItemData item = new MenuItemData();
                item.id = i;
                item.name = typeNames[i];
                item.type = -1;
                item.sortOrder = 14;
                // Only index 0 starts selected, so if the first permission is denied, none of the
                // added items is marked selected.
                if (i == 0) {
                    item.selected = true;
                } else {
                    item.selected = false;
                }
                list.add(item);
            }
        }
    }

    /**
     * type picks the layout, from 0 to 3; any other value leaves tabs null and the panel list
     * empty when setValues runs. Callbacks a layout does not use are never invoked, such as
     * onStateSelectedCall for types 2 and 3, or onFilterSelectedCall for types 0 to 2.
     */
    void buildMenus(int type,
                    ConditionView menuView,
                    Action1<List<DRPSortBean>> onSortSelectedCall,
                    Action1<Integer> onTypeSelectedCall,
                    Action1<Integer> onStateSelectedCall,
                    Action1<List<ConditionFilterModel>> onFilterSelectedCall) {

        List<TabBean> tabs = null;
        ArrayList<View> list = new ArrayList<>();
        View view = null;

        // In each case, panels are appended in the same order as the tab titles, because setValues
        // receives tabs and views as two separate lists.
        switch (type) {
            case 0:
                tabs = createTabs(new String[]{"排序", "全部", "全部"},
                        new int[]{R.drawable.crm2_sort,
                                R.drawable.selector_classification_invoicing,
                                R.drawable.selector_settlement_invoicing});
                view = sortPanel(menuView,
                        onSortSelectedCall,
                        new String[]{"创建时间由近到远", "创建时间由远到近"},
                        new String[]{"insert_time", "insert_time"},
                        new String[]{"desc", "asc"});
                list.add(view);
                // The last argument is the tab index whose title this panel rewrites on selection;
                // here it is the second tab.
                view = typePanel(type,
                        menuView,
                        onTypeSelectedCall,
                        new String[]{"全部", "按销售", "按退货"},
                        1);
                list.add(view);
                view = statePanel(menuView,
                        onStateSelectedCall,
                        new String[]{"全部", "已结清", "未结清"});
                list.add(view);

                break;
            case 1:
                tabs = createTabs(new String[]{"排序", "全部", "全部"},
                        new int[]{R.drawable.crm2_sort,
                                R.drawable.selector_classification_invoicing,
                                R.drawable.selector_settlement_invoicing});
                view = sortPanel(menuView,
                        onSortSelectedCall,
                        new String[]{"创建时间由近到远", "创建时间由远到近"},
                        new String[]{"insert_time", "insert_time"},
                        new String[]{"desc", "asc"});
                list.add(view);
                view = typePanel(type,
                        menuView,
                        onTypeSelectedCall,
                        new String[]{"全部", "按进货", "按退货"},
                        1);
                list.add(view);
                view = statePanel(menuView,
                        onStateSelectedCall,
                        new String[]{"全部", "已结清", "未结清"});
                list.add(view);
                break;
            case 2:
                tabs = createTabs(new String[]{"排序", "全部"},
                        new int[]{R.drawable.crm2_sort,
                                R.drawable.selector_classification_invoicing});
                view = sortPanel(menuView,
                        onSortSelectedCall,
                        new String[]{"创建时间由近到远", "创建时间由远到近", "待收金额由多到少", "待收金额由少到多"},
                        new String[]{"insert_time", "insert_time", "received_amount", "received_amount"},
                        new String[]{"desc", "asc", "desc", "asc"});
                list.add(view);
                view = typePanel(type,
                        menuView,
                        onTypeSelectedCall,
                        new String[]{"全部", "按进货支出", "按进货退货收入", "按销售收入", "按销售退货支出"},
                        1);
                list.add(view);
                break;
            case 3:
                tabs = createTabs(new String[]{"排序", "筛选", "全部"},
                        new int[]{R.drawable.crm2_sort,
                                R.drawable.crm2_codition,
                                R.drawable.selector_classification_invoicing});

                view = sortPanel(menuView,
                        onSortSelectedCall,
                        new String[]{"创建日期由近到远", "创建日期由远到近"},
                        new String[]{"insert_time", "insert_time"},
                        new String[]{"desc", "asc"});
                list.add(view);

                // The filter panel takes tab 1 in this layout, which pushes the type panel to tab
                // 2, hence the index 2 passed below.
                view = subMenuPanel(menuView, onFilterSelectedCall);
                list.add(view);

                view = typePanel(type,
                        menuView,
                        onTypeSelectedCall,
                        new String[]{"全部", "我的调拨单 ", "下属的调拨单"},
                        2);
                list.add(view);

                break;
        }

//生成下拉菜单的标题
        menuView.setValues(tabs, list);
    }

    /**
     * Pairs titles with icons by index, so ress must be at least as long as items or the loop
     * throws ArrayIndexOutOfBoundsException. Tab ids run from 0 to n-1.
     */
    public List<TabBean> createTabs(String[] items, int[] ress) {
        List<TabBean> tabBeens = new ArrayList<>();
        for (int i = 0; i < items.length; i++) {
            TabBean bean = new TabBean(i, items[i], ress[i]);
            tabBeens.add(bean);
        }
        return tabBeens;
    }


    private MenuPanel sortPanel(final ConditionView conditionView,
                            final Action1<List<DRPSortBean>> onSortSelectedCall,
                            String[] items,
                            final String[] values,
                            final String[] sortTypes) {
        // The initial selection is the first index whose value equals the default field. With
        // {"insert_time", "insert_time"} that is 0, the desc entry; a field absent from values
        // would give -1.
        long m = Arrays.asList(values).indexOf(defaultSortModel().field_name);
        final String key = "sore";
        MenuPanel panel = new MenuPanel(context);

        panel.setDefaultValue(key, m);
        List<SubMenuBean> subMenuModels = createItems(items, key);
        panel.reloadView(subMenuModels);

        // The chosen index arrives under "sore" as an object and is parsed through toString. It
        // then picks the field and direction at the same position; for example, index 3 in the
        // bill layout gives received_amount asc. Unlike the type and state panels, this listener
        // leaves the tab title unchanged.
        panel.setFilterFinishListener((Map<String, Object> params) -> {
            int i = Integer.valueOf(params.get(key).toString());
            String value = values[i];
            String sortType = sortTypes[i];
            List<DRPSortBean> list = new ArrayList();
            list.add(new DRPSortBean(value, sortType));
            onSortSelectedCall.call(list);
            conditionView.reset();
        });
        return panel;
    }

    private MenuPanel typePanel(int type,
                                    final ConditionView conditionView,
                                    final Action1<Integer> onTypeSelectedCall,
                                    String[] items,
                                    final int index) {
        //类型
        final String key = "type_" + type;
        MenuPanel panel = new MenuPanel(context);

        // Starts at option 0, the first label in every layout that uses this panel.
        panel.setDefaultValue(key, 0);

        List<SubMenuBean> subMenuModels = createItems(items, key);
        panel.reloadView(subMenuModels);

        panel.setFilterFinishListener((Map<String, Object> params) -> {
            int i = Integer.valueOf(params.get(key).toString());
            int value = i;
            // Only layout 0 remaps: option 1 becomes 3, 2 becomes 4, and anything else becomes 0.
            // Other layouts pass the option index through unchanged; for example, option 3 in the
            // bill layout sends 3.
            if (type == 0) {
                if (i == 1) {
                    value = 3;
                } else if (i == 2) {
                    value = 4;
                } else {
                    value = 0;
                }
            }
            onTypeSelectedCall.call(value);
            conditionView.reset();

            // The title is set after the reset, using the clicked label, on the tab given by
            // index.
            conditionView.setupMenuTitle(items[i], index);
        });
        return panel;
    }

    private MenuPanel statePanel(final ConditionView conditionView,
                                 final Action1<Integer> onStateSelectedCall,
                                 String[] items) {
        //结清
        final String key = "state";
        MenuPanel panel = new MenuPanel(context);

        panel.setDefaultValue(key, 0);

        List<SubMenuBean> subMenuModels = createItems(items, key);
        panel.reloadView(subMenuModels);

        panel.setFilterFinishListener((Map<String, Object> params) -> {
            int i = Integer.valueOf(params.get(key).toString());
            onStateSelectedCall.call(i);
            conditionView.reset();

            // Always retitles tab 2, which is the third tab in both layouts that use this panel.
            conditionView.setupMenuTitle(items[i], 2);
        });
        return panel;
    }

    private MenuPanel subMenuPanel(final ConditionView conditionView,
                                   final Action1<List<ConditionFilterModel>> onFilterSelectedCall) {
        // Uses a SubMenuPanel and sets no default value. Its listener converts the whole params
        // map instead of a single index.
        List<SubMenuBean> subMenuModels = createSubMenus();
        MenuPanel panel = new SubMenuPanel(context);
        panel.reloadView(subMenuModels);
        panel.setFilterFinishListener((Map<String, Object> params) -> {
            List<ConditionFilterModel> conditionFilterModels = filterModels(params);
            onFilterSelectedCall.call(conditionFilterModels);
            conditionView.reset();
        });

        return panel;
    }

    /**
     * The status filter gets fixed child options, while each of the two user filters gets a single
     * child of the user-check input type.
     */
    public List<SubMenuBean> createSubMenus() {
        List<SubMenuBean> list = new ArrayList<>();

        String[] typeNames = {"按状态", "按发起人", "按接收人"};
        String[] fields = {"order_status", "insert_uid", "to_uid"};

        list.add(createFilterItem(fields[0], typeNames[0], statusItems(fields[0])));
        list.add(createUserItem(typeNames[1], fields[1]));
        list.add(createUserItem(typeNames[2], fields[2]));

        return list;
    }

    @NonNull
    protected SubMenuBean createFilterItem(String key, String value, List<SubMenuBean> items) {
        // The parent uses id 0 and the check input type; only its children carry selectable ids.
        SubMenuBean accountItem2 = new SubMenuBean(0L, value, checkInputType(), key);
        accountItem2.setChildren(items);
        return accountItem2;
    }

    @NonNull
    private List<SubMenuBean> statusItems(String key) {
        List<SubMenuBean> subMenuModels = new ArrayList<>();
        String[] strings = {"全部", "待接收", "已接收", "已退回", "已作废"};
        // Ids are parallel to the labels. The first option uses -1, and the rest use 2 to 5 rather
        // than their positions.
        Long[] ids = {-1L, 2L, 3L, 4L, 5L};
        for (int i = 0; i < strings.length; i++) {
            subMenuModels.add(new SubMenuBean(ids[i], strings[i], checkInputType(), key));
        }
        return subMenuModels;
    }

    @NonNull
    protected SubMenuBean createUserItem(String value, String key) {
        SubMenuBean item = new SubMenuBean(0L, value, userCheckInputType(), key);
        List<SubMenuBean> items = new ArrayList<SubMenuBean>();
        items.add(item);
        SubMenuBean accountItem = new SubMenuBean(0L, value, userCheckInputType(), key);
        accountItem.setChildren(items);
        return accountItem;
    }

    public List<ConditionFilterModel> filterModels(Map<String, Object> params) {
        List<ConditionFilterModel> results = new ArrayList<>();
        //需要过滤的字段名
        String[] paramKeys = {"order_status", "insert_uid", "to_uid"};
        // Parallel to paramKeys: order_status is converted as select, and the two user fields as
        // employee.
        String[] types = new String[]{"select", "employee", "employee"};

        List<ConditionFilterModel> conditionFilterModels =
                ConditionFilterModel.createConditionModels(
                        params,
                        Arrays.asList(paramKeys),
                        Arrays.asList(types));
        // Results go into a new list, so callers get a non-null list, which is empty when nothing
        // was produced.
        if (!ListUtils.isEmpty(conditionFilterModels)) {
            results.addAll(conditionFilterModels);
        }
        return results;
    }

    private List<SubMenuBean> createItems(String[] items, String key) {
        List<SubMenuBean> subMenuModels = new ArrayList<>();
        for (int i = 0; i < items.length; i++) {
            // Option ids equal their positions, which is what the finish listeners parse back into
            // array indexes.
            subMenuModels.add(new SubMenuBean(Long.valueOf(i), items[i], checkInputType(), key));
        }
        return subMenuModels;
    }
}
