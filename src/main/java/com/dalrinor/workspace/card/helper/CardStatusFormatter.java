package com.dalrinor.workspace.card.helper;

import com.dalrinor.crm2.sale.model.bean.ConditionFilterModel;
import com.dalrinor.crm2.sale.utils.SaleMenuUtils;
import com.dalrinor.utils.CommonUtils;
import com.dalrinor.view.dropdownmenu.submenu.utils.MenuUtils;
import com.dalrinor.view.dropdownmenu.submenu.vo.SubMenuBean;
import com.dalrinor.view.dropdownmenu.submenu.vo.TabBean;
import com.dalrinor.workspace.card.model.bean.FormListBean;
import com.dalrinor.workspace.card.model.constant.CardConstant;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Texts and colours of the card shop's order and refund statuses (CardConstant.sORDER_*) and of
 * the red packet activity states (CardConstant.sState*). Order colours are six hex digits without
 * '#'; state colours are full colour strings. Also builds the sort and filter menus of the card
 * lists (wechat users, service forms, orders, red packets) from these codes, and turns the chosen
 * menu values into request conditions.
 */
public class CardStatusFormatter {

    public static String getOrderStatusString(Integer status) {
        if (status == null) return "";
        switch (status) {
            case CardConstant.sORDER_STATUS_WAIT_PAY:
                return "待付款";
            case CardConstant.sORDER_STATUS_WAIT_DELIVER:
                return "待发货";
            case CardConstant.sORDER_STATUS_WAIT_TAKE:
                return "待收货";
            case CardConstant.sORDER_STATUS_FINISH:
                return "已完成";
            case CardConstant.sORDER_STATUS_CANCEL:
                return "已取消";
            case CardConstant.sORDER_STATUS_CLOSE:
                return "已关闭";
            default:
                return "";
        }
    }

    /**
     * Empty when no refund is under way or it was cancelled, so the order status shows instead.
     */
    public static String getRefundStatusString(Integer refundStatus) {
        if (refundStatus == null) return "";
        switch (refundStatus) {
            case CardConstant.sORDER_REFUND_STATUS_ING:
                return "退款中";
            case CardConstant.sORDER_REFUND_STATUS_DEALING:
                return "退款处理中";
            case CardConstant.sORDER_REFUND_STATUS_FINISH:
                return "已退款";
            default:
                return "";
        }
    }

    public static String getStatusColor(Integer status, Integer refundStatus) {
        if (refundStatus != null && (refundStatus == CardConstant.sORDER_REFUND_STATUS_ING
                || refundStatus == CardConstant.sORDER_REFUND_STATUS_DEALING)) {
            return "ff5656";
        }
        if (refundStatus != null && refundStatus == CardConstant.sORDER_REFUND_STATUS_FINISH) {
            return "939395";
        }
        if (status == null) return "939395";
        switch (status) {
            case CardConstant.sORDER_STATUS_WAIT_PAY:
            case CardConstant.sORDER_STATUS_WAIT_DELIVER:
                return "ff9c27";
            case CardConstant.sORDER_STATUS_WAIT_TAKE:
                return "63afff";
            case CardConstant.sORDER_STATUS_FINISH:
                return "35c07c";
            default:
                return "939395";
        }
    }

    public static String getStatusText(int state) {
        switch (state) {
            case CardConstant.sStateUnStart:
                return "未开始";
            case CardConstant.sStateDoing:
                return "进行中";
            case CardConstant.sStatePause:
                return "已暂停";
            case CardConstant.sStateCancel:
                return "已终止";
            case CardConstant.sStateFinish:
                return "已完成";
            default:
                return "";
        }
    }

    public static String getStatusColor(int state) {
        switch (state) {
            case CardConstant.sStateUnStart:
                return "#63afff";
            case CardConstant.sStateDoing:
                return "#35c07c";
            case CardConstant.sStatePause:
                return "#ff9c27";
            default:
                return "#939395";
        }
    }

    private static final String CHECK = MenuUtils.SubMenuFilterInputType.FILTER_INPUT_TYPE_CHECK.toString();
    private static final String USER_CHECK = MenuUtils.SubMenuFilterInputType.FILTER_INPUT_TYPE_USER_CHECK.toString();

    /**
     * The two tabs of the card lists' condition bar, sort first and filter second, in the order the
     * lists pass their panels.
     */
    public static List<TabBean> getConditionTabs() {
        return SaleMenuUtils.getSortFilterTabs();
    }

    /**
     * Single-choice items whose ids are the title positions 0..n-1, all saved under key.
     */
    public static List<SubMenuBean> createSortMenu(String[] titles, String key) {
        List<SubMenuBean> items = new ArrayList<>();
        for (int i = 0; i < titles.length; i++) {
            items.add(new SubMenuBean((long) i, titles[i], CHECK, key));
        }
        return items;
    }

    /**
     * A group of the filter panel: a header with no input type, and single-choice children with
     * the given codes, all under key.
     */
    private static SubMenuBean createGroup(long id, String title, String key, long[] codes, String[] names) {
        SubMenuBean group = new SubMenuBean(id, title, "", key);
        List<SubMenuBean> children = new ArrayList<>();
        for (int i = 0; i < codes.length; i++) {
            children.add(new SubMenuBean(codes[i], names[i], CHECK, key));
        }
        group.setChildren(children);
        return group;
    }

    /**
     * A group whose only child picks people; their ids are saved under key as a list.
     */
    private static SubMenuBean createUserGroup(long id, String title, String key) {
        SubMenuBean group = new SubMenuBean(id, title, "", key);
        List<SubMenuBean> children = new ArrayList<>();
        children.add(new SubMenuBean(0L, title, USER_CHECK, key));
        group.setChildren(children);
        return group;
    }

    // ---- wechat users (CardWCListActivity) ----

    /**
     * Source codes as WCBean.source reports them (0 stands for every source, the list's default)
     * and whether users who have not authorised are listed (1, the default, lists them).
     */
    public static List<SubMenuBean> getSourceFilterData() {
        List<SubMenuBean> groups = new ArrayList<>();
        groups.add(createGroup(0L, "来源", "source",
                new long[]{0L, 1L, 2L, 3L}, new String[]{"全部", "他人分享", "扫码", "推荐"}));
        groups.add(createGroup(1L, "未授权用户", "show_unauthorized",
                new long[]{1L, 0L}, new String[]{"显示", "不显示"}));
        return groups;
    }

    /**
     * The user list's order codes. Only code 1, the list's default order, is known here.
     */
    public static List<SubMenuBean> getOrderMenuData(String key) {
        List<SubMenuBean> items = new ArrayList<>();
        items.add(new SubMenuBean(1L, "默认排序", CHECK, key));
        return items;
    }

    // ---- service forms (CardFormListActivity) ----

    private static final String[] FORM_SORT_TITLES = {"提交时间由近到远", "提交时间由远到近"};
    private static final String[] FORM_SORT_FIELDS = {"insert_time", "insert_time"};
    private static final String[] FORM_SORT_DIRECTIONS = {"desc", "asc"};

    public static List<SubMenuBean> sortItems(String key) {
        return createSortMenu(FORM_SORT_TITLES, key);
    }

    /**
     * The sort entry for the chosen sort item, as {field_name, direction}; an index outside the
     * items falls back to the first.
     */
    public static List buildSort(int sortIndex) {
        if (sortIndex < 0 || sortIndex >= FORM_SORT_FIELDS.length) {
            sortIndex = 0;
        }
        HashMap<String, Object> sort = new HashMap<>();
        sort.put("field_name", FORM_SORT_FIELDS[sortIndex]);
        sort.put("direction", FORM_SORT_DIRECTIONS[sortIndex]);
        List<Object> sorts = new ArrayList<>();
        sorts.add(sort);
        return sorts;
    }

    /**
     * The form statuses (FormListBean codes 1 to 3) as single-choice items under key.
     */
    public static List<SubMenuBean> filterItems(String key) {
        List<SubMenuBean> items = new ArrayList<>();
        FormListBean status = new FormListBean();
        for (int code = 1; code <= 3; code++) {
            status.setStatus(code);
            items.add(new SubMenuBean((long) code, status.getStatusString(), CHECK, key));
        }
        return items;
    }

    public static List<SubMenuBean> filterPanelItems() {
        SubMenuBean group = new SubMenuBean(0L, "状态", "", "status");
        group.setChildren(filterItems("status"));
        List<SubMenuBean> groups = new ArrayList<>();
        groups.add(group);
        return groups;
    }

    /**
     * One condition per chosen value: a list of people is sent as their ids joined by commas
     * (type 23), any other value as an equality (type 1).
     */
    public static List<ConditionFilterModel> buildConditions(Map<String, Object> values) {
        List<ConditionFilterModel> conditions = new ArrayList<>();
        if (values == null) {
            return conditions;
        }
        for (Map.Entry<String, Object> entry : values.entrySet()) {
            Object value = entry.getValue();
            if (value == null) {
                continue;
            }
            if (value instanceof List) {
                conditions.add(new ConditionFilterModel(entry.getKey(), CommonUtils.joinList((List) value), 23));
            } else {
                conditions.add(new ConditionFilterModel(entry.getKey(), value, 1));
            }
        }
        return conditions;
    }

    // ---- orders (CardOrderListActivity) ----

    /**
     * Item i is pay_time (i / 2 == 0) or insert_time (i / 2 == 1), newest first when i is even,
     * as CardOrderListActivity.buildSortParams reads the index.
     */
    public static List<SubMenuBean> getSortMenus(String key) {
        return createSortMenu(new String[]{"付款时间由近到远", "付款时间由远到近", "下单时间由近到远", "下单时间由远到近"}, key);
    }

    /**
     * The "status" value is an order status, or a refund status plus 10, as the order list decodes
     * it; 0 means every order. The owners are picked as people under "owner_uid".
     */
    public static List<SubMenuBean> getOrderFilterMenus() {
        List<Long> codes = new ArrayList<>();
        List<String> names = new ArrayList<>();
        codes.add(0L);
        names.add("全部");
        for (int status = CardConstant.sORDER_STATUS_WAIT_PAY; status <= CardConstant.sORDER_STATUS_CLOSE; status++) {
            codes.add((long) status);
            names.add(getOrderStatusString(status));
        }
        for (int refund = CardConstant.sORDER_REFUND_STATUS_ING; refund <= CardConstant.sORDER_REFUND_STATUS_FINISH; refund++) {
            codes.add(10L + refund);
            names.add(getRefundStatusString(refund));
        }
        long[] codeArray = new long[codes.size()];
        for (int i = 0; i < codeArray.length; i++) {
            codeArray[i] = codes.get(i);
        }
        List<SubMenuBean> groups = new ArrayList<>();
        groups.add(createGroup(0L, "订单状态", "status", codeArray, names.toArray(new String[0])));
        groups.add(createUserGroup(1L, "负责人", "owner_uid"));
        return groups;
    }

    // ---- red packets (IntelligentMarketingCardRedPacketListFragment) ----

    /**
     * The red packet activity states (CardConstant.sState*) under "state".
     */
    public static List<SubMenuBean> createFilterMenu() {
        int[] states = {CardConstant.sStateUnStart, CardConstant.sStateDoing, CardConstant.sStatePause,
                CardConstant.sStateCancel, CardConstant.sStateFinish};
        long[] codes = new long[states.length];
        String[] names = new String[states.length];
        for (int i = 0; i < states.length; i++) {
            codes[i] = states[i];
            names[i] = getStatusText(states[i]);
        }
        List<SubMenuBean> groups = new ArrayList<>();
        groups.add(createGroup(0L, "活动状态", "state", codes, names));
        return groups;
    }
}
