/*
 * Builds the three filter panels of the inventory list menu, for sort, category and storage, and
 * turns each panel's selection into a callback for the caller. requestInventoryLogs then sends a
 * paged log query with the chosen sort, category ids and storage ids through InventoryManager. The
 * sort panel is created anew on each setupMenu call, while the category and storage panels are
 * created once and cached in fields, so they keep the listeners from the first call. getFormFields
 * separately turns the FormField enum into field models for the new-storage form.
 */
package com.dalrinor.drp.controller.ui.activity.inventory;

import android.content.Context;
import android.view.View;

import com.dalrinor.common.callback2.Callback2;
import com.dalrinor.common.callback2.FilterTabFactory;
import com.dalrinor.crm2.sale.model.bean.ConditionSoreModel;
import com.dalrinor.drp.manager.dataManager.InventoryManager;
import com.dalrinor.drp.model.bean.DRPGetInventoryLogByConditionRequestBean;
import com.dalrinor.drp.model.bean.DRPInventoryLogByCondition;
import com.dalrinor.drp.model.bean.DRPSortBean;
import com.dalrinor.form.model.FormFieldModel;
import com.dalrinor.view.dropdownmenu.submenu.utils.MenuUtils;
import com.dalrinor.view.dropdownmenu.submenu.view.CategorySelectPanel;
import com.dalrinor.view.dropdownmenu.submenu.view.ConditionView;
import com.dalrinor.view.dropdownmenu.submenu.view.MenuPanel;
import com.dalrinor.view.dropdownmenu.submenu.view.StorageSelectPanel;
import com.dalrinor.view.dropdownmenu.submenu.vo.SubMenuBean;
import com.dalrinor.view.dropdownmenu.submenu.vo.TabBean;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;

import rx.functions.Action1;

public class DRPInventoryPresenter {

    private Context context;

    private CategorySelectPanel categoryPanel;
    private StorageSelectPanel storagePanel;

    public DRPInventoryPresenter(Context context) {
        this.context = context;
    }

    /**
     * Each argument goes into the request bean as given, with no defaults filled in.
     */
    public void requestInventoryLogs(int page, List<DRPSortBean> sort_fields, List<Long> categories, List<Long> storage_ids, Callback2<DRPInventoryLogByCondition> callback2) {
        DRPGetInventoryLogByConditionRequestBean requestBean = new DRPGetInventoryLogByConditionRequestBean();
        requestBean.setPage(page);
        requestBean.setSort(sort_fields);
        requestBean.setStorage_ids(storage_ids);
        requestBean.setCategories(categories);
        InventoryManager.getInstance().getInventoryLogByCondition(requestBean, callback2);
    }

    private MenuPanel createSortPanel(ConditionView topView, Action1<List<DRPSortBean>> sortListener) {
        String[] splitSortItems = {"库存量从多到少", "库存量从少到多"};
        final String[] valueSortItems = {"available", "available"};
        final String[] splitSortKeywords = {"desc", "asc"};
        String selectedSort = defaultSortCondition().field_name;
        // Both sort values are "available", so indexOf returns 0 here and the descending option is
        // preselected. The direction comes from splitSortKeywords, not from the value array.
        long sortValue = Arrays.asList(valueSortItems).indexOf(selectedSort);
        final MenuPanel sortPanel = new MenuPanel(context);
        sortPanel.setDefaultValue("sore", sortValue);
        sortPanel.reloadView(buildMenuItems(splitSortItems, "sore"));
        // The value under the "sore" key, the same key used for the default and the menu items, is
        // parsed as an index into the parallel arrays; buildMenuItems numbered the items 0 and 1
        // to match. Picking the second option yields a single DRPSortBean("available", "asc").
        sortPanel.setFilterFinishListener(map -> {
            int selectedSortIndex = Integer.valueOf(map.get("sore").toString());
            String sore = valueSortItems[selectedSortIndex];
            String order = splitSortKeywords[selectedSortIndex];
            List<DRPSortBean> sortInfo = new ArrayList<>();
            sortInfo.add(new DRPSortBean(sore, order));
            sortListener.call(sortInfo);
            topView.reset();
        });
        return sortPanel;
    }

    private String getFilterInputType() {
        return MenuUtils.SubMenuFilterInputType.FILTER_INPUT_TYPE_CHECK.toString();
    }

    void setupMenu(final Context context, final ConditionView topView, final Action1<List<DRPSortBean>> sortListener,
                   final Action1<List<Long>> onCategoryFilter, final Action1<List<Long>> onStorageFilter) {
        List<TabBean> tabs = FilterTabFactory.buildFilterTabs();
        ArrayList<View> customViews = new ArrayList<>();
        // The sort panel is rebuilt on each call, while getCategoryPanel and getStoragePanel
        // return their cached panels after the first call.
        MenuPanel sortPanel = createSortPanel(topView, sortListener);
        CategorySelectPanel categorySelectPanel = getCategoryPanel(topView, onCategoryFilter);
        StorageSelectPanel storageSelectPanel = getStoragePanel(context, topView, onStorageFilter);
        customViews.add(sortPanel);
        customViews.add(categorySelectPanel);
        customViews.add(storageSelectPanel);
        topView.setValues(tabs, customViews);
    }

    private ConditionSoreModel defaultSortCondition() {
        return new ConditionSoreModel("available", "desc");
    }

    private List<SubMenuBean> buildMenuItems(String[] splitSortItems, String fieldName) {
        List<SubMenuBean> subMenuBeanList = new ArrayList<>();
        for (int i = 0; i < splitSortItems.length; i++) {
            // Item ids are the array positions, cast to long, which the sort listener relies on to
            // index back into its arrays.
            subMenuBeanList.add(new SubMenuBean((long) i, splitSortItems[i], getFilterInputType(), fieldName));
        }
        return subMenuBeanList;
    }

    protected CategorySelectPanel getCategoryPanel(final ConditionView topView, final Action1<List<Long>> onCategoryFilter) {

        // The panel is built once. Later calls return it unchanged and ignore the topView and
        // callback they pass, because the listener closes over the ones from the first call.
        if (categoryPanel == null) {
            categoryPanel = new CategorySelectPanel(context);
            categoryPanel.setManageVisible(false);
            categoryPanel.setFilterFinishListener(map -> {
                // The selection arrives as a raw HashSet under "data", so copying it to a list
                // gives the category ids in no defined order.
                HashSet categories = (HashSet) map.get("data");
                onCategoryFilter.call(new ArrayList<>(categories));
                topView.reset();
            });
            categoryPanel.setCategorySelectViewClickListener(new InventoryCategoryListener(this));
        }
        return categoryPanel;
    }

    private StorageSelectPanel getStoragePanel(Context context, ConditionView topView, Action1<List<Long>> onStorageFilter) {
        if (storagePanel == null) {
            // Caching works as for the category panel: context, topView and onStorageFilter are
            // used only on the first call.
            storagePanel = new StorageSelectPanel(context);
            storagePanel.setStoreClickListener(new StorageClickListener(this, context, onStorageFilter, topView));
        }
        return storagePanel;
    }

    public static List<FormFieldModel> getFormFields() {
        List<FormFieldModel> fieldModels = new ArrayList<>();
        // Walks the enum in declaration order, so the form lists name, address and description in
        // that order. The index stays in range, so getValueOfPosition never returns null here.
        for (int i = 0; i < FormField.values().length; i++) {
            FormField field = FormField.getValueOfPosition(i);
            FormFieldModel fieldModel = new FormFieldModel(field.title, field.name, field.type);
            fieldModel.mPlaceholder = field.hint;
            fieldModel.mIsImportant = field.isImportant;
            fieldModels.add(fieldModel);
        }
        return fieldModels;
    }

    enum FormField {

        /**
         * Each constant carries the label, the submitted field name, the placeholder, the input
         * type and the important flag. All three are marked important.
         */
        store_name("仓库名称", "storage_title", "请输入", "text", true),
        store_address("地址", "address", "请输入", "text", true),
        store_describe("描述", "description", "请输入", "textarea", true),
        ;
        private String title, name, hint;
        private boolean isImportant;
        private String type;

        FormField(String title, String name, String hint, String type, boolean isImportant) {
            this.title = title;
            this.name = name;
            this.hint = hint;
            this.type = type;
            this.isImportant = isImportant;
        }

        public static FormField getValueOfPosition(int position) {
            // Positions that are negative or past the last constant return null instead of
            // throwing.
            if (position < 0 || position >= values().length)
                return null;
            return values()[position];
        }
    }
}
