/*
 * Builds the data for the task list's dropdowns: two tabs, a three-entry sort list and three
 * filter menus. Each filter menu holds children that buildSubFilters chooses by its param. As in
 * the company menus, the filter menus come from parallel title, param and type arrays joined by
 * index.
 */
package com.dalrinor.workspace.task.util;

import com.dalrinor.R;
import com.dalrinor.view.dropdownmenu.submenu.utils.MenuUtils;
import com.dalrinor.view.dropdownmenu.submenu.vo.SubMenuBean;
import com.dalrinor.view.dropdownmenu.submenu.vo.TabBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 任务 筛选 菜单 数据构建
 */
public class TaskFilterMenus {

    // 人员 筛选 参数
    public static final String FILTER_PARAM_UIDS = "uids";
    // 标签 筛选 参数
    private static final String FILTER_PARAM_TAG_IDS="tag_ids";
    // 状态 筛选 参数
    private static final String FILTER_PARAM_STATUS="status";
    // 排序 参数
    private static final String FILTER_PARAM_ORDER="order";

    /**
     * tab 按钮数据集合构建方法
     */
    public static List<TabBean> buildTabs(String[] titles, int[] drawables) {
        // Each tab's id is its position in titles; drawables must be at least as long as titles,
        // or the loop throws ArrayIndexOutOfBoundsException.
        List<TabBean> result = new ArrayList<>();
        for (int i = 0; i < titles.length; i++) {
            TabBean menu = new TabBean(i, titles[i], drawables[i]);
            result.add(menu);
        }
        return result;
    }

    public static String getCheckFilterType() {
        return MenuUtils.SubMenuFilterInputType.FILTER_INPUT_TYPE_CHECK.toString();
    }

    /**
     * 构建下拉筛选列表数据
     */
    public static List<SubMenuBean> createTaskFilters() {

        // The three arrays are read by the same index, so they must stay the same length and
        // order.
        String[] titles = {"按人员", "按标签", "按状态"};
        String[] params = {FILTER_PARAM_UIDS, FILTER_PARAM_TAG_IDS, FILTER_PARAM_STATUS};
        String[] types = {
                MenuUtils.SubMenuFilterInputType.FILTER_INPUT_TYPE_USER_CHECK.toString(),
                MenuUtils.SubMenuFilterInputType.FILTER_INPUT_TYPE_TAG_COLOR.toString(),
                MenuUtils.SubMenuFilterInputType.FILTER_INPUT_TYPE_CHECK.toString()
        };
        List<SubMenuBean> result = new ArrayList<>();
        for (int i = 0; i < titles.length; i++) {
            // Top-level menus all use id 0; the child list is attached with setSubMenus before the
            // menu is added.
            SubMenuBean subMenu = new SubMenuBean(0L, titles[i], types[i], params[i]);
            List<SubMenuBean> subFilters = buildSubFilters(subMenu, params[i], types[i]);
            subMenu.setSubMenus(subFilters);
            result.add(subMenu);
        }
        return result;
    }

    /**
     * 构建排序列表数据
     */
    public static List<SubMenuBean> createSortOptions() {
        String[] titles = {"更新时间", "优先级", "截止时间"};
        String[] params = {FILTER_PARAM_ORDER, FILTER_PARAM_ORDER, FILTER_PARAM_ORDER};
        List<SubMenuBean> orderList = new ArrayList<>();
        for (int i = 0; i < titles.length; i++) {
            // Sort ids run 1 to 3 in title order rather than from 0, and all three share the order
            // param.
            SubMenuBean orderBean = new SubMenuBean(Long.valueOf(i + 1), titles[i], getCheckFilterType(), params[i]);
            orderList.add(orderBean);
        }
        return orderList;
    }

    /**
     * tab 默认显示数据构建方法
     */
    public static List<TabBean> createDefaultTabs(){
        String[] titles = {"排序", "筛选"};
        // Both tabs use the same arrow drawable; buildTabs gives them ids 0 for sort and 1 for
        // filter.
        int[] drawables = {R.drawable.crm_arrow, R.drawable.crm_arrow};
        return buildTabs(titles, drawables);
    }

    /**
     * 根据列表描述信息动态构造数据
     */
    static List<SubMenuBean> buildSubFilters(SubMenuBean subMenuBean, String param, String type) {
        List<SubMenuBean> subFilters = new ArrayList<>();

        // A param that matches no case leaves the list empty.
        switch (param) {
            case FILTER_PARAM_STATUS:
                // Status ids are -1 for all (the option ticked while nothing is chosen), 1 for in
                // progress and 2 for done, as the list's applyConditions reads them.
                subFilters.add(new SubMenuBean(-1L, "全部", type, param));
                subFilters.add(new SubMenuBean(1L, "进行中", type, param));
                subFilters.add(new SubMenuBean(2L, "已完成", type, param));
                break;
            case FILTER_PARAM_UIDS:
                // Users and tags get a one-item list holding the parent menu itself, so no fixed
                // choices are listed here.
                subFilters.add(subMenuBean);
                break;
            case FILTER_PARAM_TAG_IDS:
                subFilters.add(subMenuBean);
                break;
        }

        return subFilters;
    }

}
