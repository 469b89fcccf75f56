/*
 * Builds the fixed option lists for the company screen's sort and filter dropdowns as SubMenuBean
 * trees, plus a styled hint shown when the import limit is reached. createFilterItems joins three
 * parallel arrays by index into top-level menus. It then asks buildOptions for each menu's
 * children, which are chosen by the menu's param. Sort items carry ids 0 to 3, the same positions
 * getCodeByIndex accepts.
 */
package com.dalrinor.workspace.company.filter;

import android.text.Html;
import android.text.Spanned;

import com.dalrinor.R;
import com.dalrinor.crm2.sale.utils.SaleUrls;
import com.dalrinor.foundation.utils.AppContextHolder;
import com.dalrinor.user.UserManager;
import com.dalrinor.view.dropdownmenu.submenu.utils.MenuUtils;
import com.dalrinor.view.dropdownmenu.submenu.vo.SubMenuBean;

import java.util.ArrayList;
import java.util.List;

public class CompanyFilterMenus {

    /**
     * 构建排序列表数据
     */
    public static List<SubMenuBean> createSortItems() {
        String[] titles = {"注册资本从高到低", "注册资本从低到高", "成立时间从近到远", "成立时间从远到近"};
        String[] params = {"sort", "sort", "sort", "sort"};
        List<SubMenuBean> orderList = new ArrayList<>();
        for (int i = 0; i < titles.length; i++) {
            // Each sort item takes its array position as id, starting at 0, and they all share the
            // "sort" param, so only the id tells them apart; getCodeByIndex maps the same
            // positions 0 to 3 in order.
            SubMenuBean orderBean = new SubMenuBean(Long.valueOf(i), titles[i], getCheckFilterType(), params[i]);
            orderList.add(orderBean);
        }
        return orderList;
    }

    public static String getCheckFilterType() {
        return MenuUtils.SubMenuFilterInputType.FILTER_INPUT_TYPE_CHECK.toString();
    }

    public static String getWeimaoValue() {
        return UserManager.getInstance().getModuleHost().getWeimao();
    }

    private static final String FILTER_PARAM_PROVINCE = "province";
    private static final String FILTER_PARAM_CASTE = "cate";
    private static final String FILTER_PARAM_AGE = "age";
    private static final String FILTER_PARAM_CAPITAL = "capital";
    private static final String FILTER_PARAM_EXECUTED = "executed";
    private static final String FILTER_PARAM_TRADEMARK = "trademark";
    private static final String FILTER_PARAM_PATENT = "patent";

    /**
     * 构建下拉筛选列表数据
     */
    public static List<SubMenuBean> createFilterItems() {

        // titles, params and types are read by the same index, so the three arrays must keep the
        // same length and order; adding a filter means adding one entry to each.
        String[] titles = {"省、市", "行业", "成立时间", "注册资本", "被执行人信息", "商标信息", "专利信息"};
        String[] params = {FILTER_PARAM_PROVINCE, FILTER_PARAM_CASTE, FILTER_PARAM_AGE, FILTER_PARAM_CAPITAL
                , FILTER_PARAM_EXECUTED, FILTER_PARAM_TRADEMARK, FILTER_PARAM_PATENT};
        String[] types = {
                MenuUtils.SubMenuFilterInputType.FILTER_INPUT_TYPE_KITTY_CITY_CHECK.toString(),
                MenuUtils.SubMenuFilterInputType.FILTER_INPUT_TYPE_KITTY_INDUSTRY_CHECK.toString(),
                MenuUtils.SubMenuFilterInputType.FILTER_INPUT_TYPE_CHECK.toString(),
                MenuUtils.SubMenuFilterInputType.FILTER_INPUT_TYPE_CHECK.toString(),
                MenuUtils.SubMenuFilterInputType.FILTER_INPUT_TYPE_CHECK.toString(),
                MenuUtils.SubMenuFilterInputType.FILTER_INPUT_TYPE_CHECK.toString(),
                MenuUtils.SubMenuFilterInputType.FILTER_INPUT_TYPE_CHECK.toString()
        };
        List<SubMenuBean> result = new ArrayList<>();
        for (int i = 0; i < titles.length; i++) {
            // Every top-level menu has id 0; its param and type are passed on so buildOptions can
            // pick its children and tag them with the same type and param.
            SubMenuBean subMenu = new SubMenuBean(0L, titles[i], types[i], params[i]);
            // The child list is built from the parent bean and attached with setSubMenus before
            // the menu is added to the result.
            List<SubMenuBean> subFilters = buildOptions(subMenu, params[i], types[i]);
            subMenu.setSubMenus(subFilters);
            result.add(subMenu);
        }
        return result;
    }

    public static String getCrmSaleKey() {
        return SaleUrls.getSaleCrmHost();
    }

    /**
     * 根据索引获取对应的 code
     */
    public static String getCodeByIndex(int index) {

        // There is no bounds check, so an index outside 0..3 throws
        // ArrayIndexOutOfBoundsException.
        String[] codes = {"CAPD", "CAPA", "OPA", "OPD"};
        return codes[index];
    }

    /**
     * 根据列表描述信息动态构造数据
     */
    private static List<SubMenuBean> buildOptions(SubMenuBean subMenuBean, String param, String type) {
        List<SubMenuBean> options = new ArrayList<>();
        // A param that matches no case returns an empty list, leaving that menu without options.
        switch (param) {
            case FILTER_PARAM_PROVINCE:
                // Province and industry get a one-item list holding the menu bean itself, so the
                // menu is its own child and no fixed choices are built here.
                options.add(subMenuBean);
                break;

            case FILTER_PARAM_CASTE:
                options.add(subMenuBean);
                break;

            case FILTER_PARAM_AGE:
                String[] ages = {"1年以内", "1-5年", "5-10年", "10-15年", "15年以上"};
                // "全部" (all) always comes first with id -1, and the five ranges follow with ids 1
                // to 5. For example, "5-10年" sits at index 2 and gets id 3, so id minus 1 is the
                // index into ages.
                options.add(new SubMenuBean(Long.valueOf(-1), "全部", type, param));
                for (int i = 0; i < ages.length; i++) {
                    options.add(new SubMenuBean(Long.valueOf(i + 1), ages[i], type, param));
                }

                break;

            case FILTER_PARAM_CAPITAL:
                String[] capitals = {"0-100万", "100-200万", "200-500万", "500-1000万", "1000万以上"};
                // Same layout as the age options: "全部" at -1, then the five capital ranges at ids
                // 1 to 5 in array order.
                options.add(new SubMenuBean(Long.valueOf(-1), "全部", type, param));
                for (int i = 0; i < capitals.length; i++) {
                    options.add(new SubMenuBean(Long.valueOf(i + 1), capitals[i], type, param));
                }
                break;

            case FILTER_PARAM_EXECUTED:
            case FILTER_PARAM_TRADEMARK:
            case FILTER_PARAM_PATENT:
                // The three yes/no filters share one layout: -1 for all, 0 for none, 1 for has.
                options.add(new SubMenuBean(Long.valueOf(-1), "全部", type, param));
                options.add(new SubMenuBean(Long.valueOf(0), "无", type, param));
                options.add(new SubMenuBean(Long.valueOf(1), "有", type, param));
                break;
        }
        return options;
    }

    /**
     * 构建导入数据已达上限的提示
     */
    public static Spanned buildImportLimitHint(int limitNum, String limitKey) {

        // limitNum and limitKey are wrapped in font tags so Html.fromHtml shows them in their own
        // colours. The company name between them is read from the app string resources through
        // AppContextHolder's context.
        String hint = "你可导入的数据已达到上限<font color=\"#fd4b4b\"> " + limitNum + " </font>条，如需导入更多，请联系"
                + AppContextHolder.getContext().getResources().getString(R.string.company_name_simple) + "商务：<font color=\"#00A0FE\">"
                + limitKey + "</font>";
        return  Html.fromHtml(hint);
    }
}
