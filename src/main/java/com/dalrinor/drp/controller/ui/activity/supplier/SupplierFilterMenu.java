/*
 * Builds the sort and filter dropdowns for the supplier list and forwards supplier searches to
 * SupplierDataManager. setupMenu creates both panels and attaches them to a ConditionView. When
 * the user finishes a choice, each panel passes it to the caller's callback and then resets the
 * view. The sort panel turns the chosen row into a single DRPSortBean of field and direction. The
 * filter panel hands on its raw selection map.
 */
package com.dalrinor.drp.controller.ui.activity.supplier;

import android.content.Context;
import android.view.View;

import com.dalrinor.common.callback2.Callback2;
import com.dalrinor.crm2.sale.model.bean.ConditionSoreModel;
import com.dalrinor.crm2.sale.utils.SaleMenuUtils;
import com.dalrinor.drp.manager.dataManager.SupplierDataManager;
import com.dalrinor.drp.model.bean.DRPSortBean;
import com.dalrinor.drp.model.bean.DRPSupplierSearchBean;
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

class SupplierFilterMenu
{
    private Context context;

    SupplierFilterMenu(Context context)
    {
        this.context = context;
    }

    private MenuPanel createSortPanel(ConditionView view, Action1<List<DRPSortBean>> callback)
    {
        // The three arrays are parallel and must keep the same length and order. Position p picks
        // the label, the column and the direction, so p = 3 means update_time asc.
        final String[] sortTypes = new String[] {
                "创建时间由近到远",
                "创建日期由远到近",
                "修改日期由近到远",
                "修改日期由远到近",
                "欠款金额由多到少",
                "欠款金额由少到多"
        };
        final String[] sortFields = new String[] {
                "insert_time", "insert_time", "update_time", "update_time", "total_payable_amount", "total_payable_amount"
        };
        final String[] sortDesc = new String[] {"desc", "asc", "desc", "asc", "desc", "asc"};
        // indexOf returns the first match, so the default insert_time resolves to 0, the
        // descending entry, and the default's direction is not consulted. A field missing from the
        // array would give -1.
        long defaultIndex = Arrays.asList(sortFields).indexOf(getDefaultSort().field_name);

        MenuPanel panel = new MenuPanel(context);
        // This key names the default value and every row's parameter, and it is also the entry
        // read back in the finish listener, so all three must agree.
        String key = "sore";
        panel.setDefaultValue(key, defaultIndex);
        panel.reloadView(buildItems(sortTypes, key));
        panel.setFilterFinishListener(map -> {
            // The selected value is parsed as an int and used as the array position. This lines up
            // because buildItems gives row i the id i.
            int p = Integer.valueOf(map.get(key).toString());
            String field = sortFields[p];
            String d = sortDesc[p];
            List<DRPSortBean> sortBeanList = new ArrayList<>();
            sortBeanList.add(new DRPSortBean(field, d));
            callback.call(sortBeanList);
            view.reset();
        });
        return panel;
    }

    /**
     * Thin pass-through to the SupplierDataManager singleton; the menu itself keeps no search
     * state.
     */
    void searchSuppliers(int page, Integer supplierTypeId, Integer categoryId, List<DRPSortBean> sortBeanList, Callback2<DRPSupplierSearchBean> callback) {
        SupplierDataManager.getInstance().searchSuppliers(page, supplierTypeId, categoryId, sortBeanList, callback);
    }

    /**
     * Panels are added sort first, then filter, and setValues receives them together with the tab
     * list from SaleMenuUtils.
     */
    void setupMenu(ConditionView view, Action1<List<DRPSortBean>> callbackSore, Action1<Map<String, Object>> callbackFilter)
    {
        List<TabBean> tabBeens = SaleMenuUtils.getSortFilterTabs();

        MenuPanel sortPanel = createSortPanel(view, callbackSore);
        MenuPanel filterPanel = createFilterPanel(view, callbackFilter);
        ArrayList<View> panelsList = new ArrayList<>();
        panelsList.add(sortPanel);
        panelsList.add(filterPanel);

        view.setValues(tabBeens, panelsList);
    }

    private String getFilterInputType()
    {
        return MenuUtils.SubMenuFilterInputType.FILTER_INPUT_TYPE_CHECK.toString();
    }

    private ConditionSoreModel getDefaultSort()
    {
        return new ConditionSoreModel("insert_time", "desc");
    }

    /**
     * Turns labels into check-type rows whose ids are their array positions and whose parameter
     * name is param.
     */
    private List<SubMenuBean> buildItems(String[] nameList, String param) {
        List<SubMenuBean> mView = new ArrayList<>();
        for (int i = 0; i < nameList.length; ++i)
        {
            SubMenuBean sub = new SubMenuBean((long)i, nameList[i], getFilterInputType(), param);
            mView.add(sub);
        }
        return mView;
    }

    /**
     * Builds a two-level filter. Each parent row (ids 0 and 1) has a parameter name and four
     * check-type children with ids 0 to 3 that share that name. The selection map is passed to the
     * callback unchanged.
     */
    private MenuPanel createFilterPanel(ConditionView view, Action1<Map<String, Object>> callback)
    {
        String[] filterNames = {"进货次数", "待付金额"};
        String[] paramNames = new String[] {"total_order_count", "total_payable_amount"};
        // Row i of this table holds the children of filterNames[i], so the outer length must match
        // filterNames and paramNames.
        String[][] filterChildNames = new String[][]{
                {"0次", "1·2次", "3·5次", "5次以上"},
                {"1,000元以下", "1,000·5,000元", "5,000·10,000元", "10,000元以上"}
        };
        SubMenuPanel panel = new SubMenuPanel(context);
        ArrayList<SubMenuBean> menuBeen = new ArrayList<>();
        for (int i = 0; i < filterNames.length; ++i)
        {
            SubMenuBean sub = new SubMenuBean((long)i, filterNames[i], "", paramNames[i]);
            ArrayList<SubMenuBean> subList = new ArrayList<>();
            for (int j = 0; j < filterChildNames[i].length; ++j)
            {
                SubMenuBean subChild = new SubMenuBean((long)j, filterChildNames[i][j], MenuUtils.SubMenuFilterInputType.FILTER_INPUT_TYPE_CHECK.toString(), paramNames[i]);
                subList.add(subChild);
            }
            sub.setChildren(subList);
            menuBeen.add(sub);
        }
        panel.reloadView(menuBeen);
        panel.setFilterFinishListener(map -> {
            callback.call(map);
            view.reset();
        });
        return panel;
    }
}
