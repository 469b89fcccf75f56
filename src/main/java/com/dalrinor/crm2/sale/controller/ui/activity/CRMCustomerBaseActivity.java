/*
 * Base customer list with a sort menu and a form-based filter panel for form id 1. A change to
 * either condition triggers pullLayout.autoRefresh(), and the list reloads with the new
 * conditions.
 */
package com.dalrinor.crm2.sale.controller.ui.activity;

import com.dalrinor.R;
import com.dalrinor.crm2.sale.model.bean.ConditionFilterModel;
import com.dalrinor.crm2.sale.model.bean.ConditionSoreModel;
import com.dalrinor.im.topic.TopicManager;
import com.dalrinor.view.dropdownmenu.submenu.view.FormSubMenuPanel;
import com.dalrinor.view.dropdownmenu.submenu.view.MenuPanel;
import com.dalrinor.view.dropdownmenu.submenu.view.SubMenuPanel;

import java.util.Arrays;
import java.util.List;

public class CRMCustomerBaseActivity extends CRMListActivity {

    protected void onFilterConditionChanged(List<ConditionFilterModel> filter, Long activeMenuType) {
        pullLayout.autoRefresh();
    }

    protected void onSortConditionChanged(ConditionSoreModel sore) {
        pullLayout.autoRefresh();
    }

    /**
     * Labels, fields and orders are parallel arrays: index i of each describes one sort option, so
     * an override of one must keep the other two the same length and order.
     */
    protected String[] getSortLabels() {
        return new String[]{"按最后修改时间(从近到远)", "按最后修改时间(从远到近)", "按最后跟进时间(从近到远)", "按最后跟进时间(从远到近)", "按创建时间(从近到远)", "按创建时间(从远到近)"};
    }

    protected String[] getSortFields(){
        return new String[]{"update_time", "update_time", "last_active_time", "last_active_time", "insert_time", "insert_time"};
    }

    protected String[] getSortOrders(){
        return new String[]{"desc","asc","desc","asc","desc","asc"};
    }

    /**
     * Its field name picks the initially selected sort entry in createMenuPanel.
     */
    protected ConditionSoreModel getDefaultSortCondition(){
        return new ConditionSoreModel("update_time", "desc");
    }

    @Override
    protected SubMenuPanel createSubMenuPanel() {
        // The same form id goes to the panel and to its finish listener, so filters are read
        // against that one form.
        Long customerFormId = 1l;
        FormSubMenuPanel panel = initConditionPanel();
        panel.setFormId(customerFormId);
        panel.setFilterFinishListener(new CommonFilterFinishListener(this, customerFormId));
        return panel;
    }

    protected FormSubMenuPanel initConditionPanel() {
        return new FormSubMenuPanel(this);
    }

    @Override
    protected MenuPanel createMenuPanel() {
        final String[] labels = getSortLabels();
        final String[] fields = getSortFields();
        final String[] sors = getSortOrders();
        ConditionSoreModel condition = getDefaultSortCondition();

        String defalutValue = condition.field_name;
        // indexOf matches only the field name, not the order; for "update_time" it returns the
        // first match, 0 (descending). A name absent from fields gives -1.
        int def = Arrays.asList(fields).indexOf(defalutValue);
        MenuPanel panel = super.createMenuPanel();
        // The key "sore" is shared by the default value, the menu beans and
        // SortFilterFinishListener, so all three must use the same string.
        panel.setDefaultValue("sore", def);
        panel.reloadView(TopicManager.getInstance().getFilterDataManager().factorySortMenuBeans(labels,"sore"));
        panel.setFilterFinishListener(new SortFilterFinishListener(this,"sore", fields, sors));
        return panel;
    }

    /**
     * Returns 0 rather than a layout id; the map subclass overrides this to supply its map header.
     */
    @Override
    protected int getHeaderLayoutRes() {
        return 0;
    }

    @Override
    protected int getFooterLayoutRes() {
        return 0;
    }

    @Override
    protected int getConditionLayoutRes() {
        return R.layout.view_crm2_tab_normal;
    }

    @Override
    protected void bindContentView() {

    }

    @Override
    protected void bindListAdapters() {

    }

}
