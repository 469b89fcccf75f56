/*
 * Builds the menu, tab, dialog and scope-picker lists used by the sales screens. Most builders
 * walk an option enum in position order and skip the entries that the caller's flags, role type or
 * current operation permissions rule out. The remaining entries are wrapped into ListDialogModel,
 * MenuItemData, TabModel or TabBean, and the Cancel entry is marked as footer. Permissions are
 * read through the PermissionDataManager singleton by comparing against sPermissionAllow, and a
 * few go through SalePermissionChecker. The class holds no state beyond its constant sort arrays;
 * the clear and reset helpers change the caller's lists in place.
 */
package com.dalrinor.crm2.sale.utils;

import com.dalrinor.R;
import com.dalrinor.core.utils.ListUtils;
import com.dalrinor.crm2.sale.constant.BizChanceContactCreateOption;
import com.dalrinor.crm2.sale.constant.BizChanceTab;
import com.dalrinor.crm2.sale.constant.BizContactOperation;
import com.dalrinor.crm2.sale.constant.CRMContactOperateOption;
import com.dalrinor.crm2.sale.constant.CRMCustomerOperateOptions;
import com.dalrinor.crm2.sale.constant.CRMCustomerTabs;
import com.dalrinor.crm2.sale.constant.CRMQuickBuildOption;
import com.dalrinor.crm2.sale.constant.CRMSeaCustomerOperateOption;
import com.dalrinor.crm2.sale.constant.CustomerGroupOperation;
import com.dalrinor.crm2.sale.constant.CustomerLogSortModelOption;
import com.dalrinor.crm2.sale.constant.RecycleMenuOptions;
import com.dalrinor.crm2.sale.controller.type.CustomerDetailLogFilterType;
import com.dalrinor.crm2.sale.model.vo.BaseCustomerModel;
import com.dalrinor.crm2.sale.model.vo.PropertyModel;
import com.dalrinor.crm2.sale.model.vo.TabModel;
import com.dalrinor.crm2.sale.view.dialog.ListDialogModel;
import com.dalrinor.crm2.sale.view.pop.MenuItemData;
import com.dalrinor.permission.data.PermissionDataManager;
import com.dalrinor.view.dropdownmenu.submenu.vo.TabBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;

/**
 * 客户,商机等的菜单数据
 */

public class SaleMenuUtils {
    /**
     * SORT_LABELS, SORT_FIELDS and SORT_DIRECTIONS are parallel arrays: one index picks a label,
     * its field and its direction. For example, index 3 gives insert_time with asc. All three must
     * stay six long and in the same order.
     */
    public final static String[] SORT_LABELS = {"按更新时间(从近到远)", "按更新时间(从远到近)", "按创建时间(从近到远)", "按创建时间(从远到近)", "按最后跟进时间(从近到远)","按最后跟进时间(从远到近)"};


    /**
     * Each field appears twice in a row, so that the even index sorts it descending and the odd
     * index ascending, matching the alternating SORT_DIRECTIONS.
     */
    public final static String[] SORT_FIELDS = {"update_time", "update_time", "insert_time", "insert_time", "last_active_time","last_active_time"};
    public final static String[] SORT_DIRECTIONS = {"desc", "asc", "desc", "asc", "desc", "asc"};


    /**
     * Customer and Product are kept only when their operation permission returns sPermissionAllow.
     * BusinessOpportunity is kept only when SalePermissionChecker.hasOpenSeaRulePermission() is
     * true. Every other quick-build option is always added, and tabs come out in enum declaration
     * order.
     */
    public static List<TabModel> getQuickBuildTabs() {
        List<TabModel> mTabs = new ArrayList<>();
        for (CRMQuickBuildOption c : CRMQuickBuildOption.values()) {
            // The first branch admits a gated option only if its own check passes; the enum
            // comparison in each clause keeps one option's permission from admitting another.
            if ((c.equals(CRMQuickBuildOption.Customer) && (PermissionDataManager.getInstance().hasOperationPermissionForId(7025l) == PermissionDataManager.sPermissionAllow))
                    || (c.equals(CRMQuickBuildOption.Product) && (PermissionDataManager.getInstance().hasOperationPermissionForId(7056l) == PermissionDataManager.sPermissionAllow))
                    || (c.equals(CRMQuickBuildOption.BusinessOpportunity) && (SalePermissionChecker.hasOpenSeaRulePermission()))
                    ) {
                TabModel tab = new TabModel(c.getRelateId(), c.getTitle(), 0, c.getTabResourceId(), false, c.getBackground());
                mTabs.add(tab);
            } else if (c.equals(CRMQuickBuildOption.Customer) || c.equals(CRMQuickBuildOption.Product) || c.equals(CRMQuickBuildOption.BusinessOpportunity)) {
                // A gated option reaches this branch only when its check failed, so it is dropped
                // rather than falling through to the unconditional add below.
                continue;
            } else {
                // Options with no permission gate are added unconditionally.
                TabModel tab = new TabModel(c.getRelateId(), c.getTitle(), 0, c.getTabResourceId(), false, c.getBackground());
                mTabs.add(tab);
            }
        }

        return mTabs;
    }


    /**
     * The tabs are collected in a LinkedHashMap keyed by getTabDes(), so the output follows enum
     * order. A later tab with the same description replaces the earlier one's value but keeps the
     * earlier slot.
     */
    public static List<TabModel> getCustomerTabs() {
        List<TabModel> mTabs = new ArrayList<>();
        HashMap<String, TabModel> linkedHashMap = new LinkedHashMap<>();
        for (CRMCustomerTabs c : CRMCustomerTabs.values()) {
            // ACTIVE is the only tab built with the fifth constructor flag set to true.
            final TabModel tab = new TabModel(c.getRelateId(), c.getTitle(), 0, c.getTabResourceId(), c == CRMCustomerTabs.ACTIVE, c.getBackground());
            linkedHashMap.put(tab.getTabDes(), tab);
        }
        mTabs.addAll(linkedHashMap.values());
        return mTabs;
    }


    /**
     * Builds two tabs, with ids 0 and 1 assigned by buildTabBeans from their positions.
     */
    public static List<TabBean> getSortFilterTabs() {
        String[] labels = new String[]{"排序", "筛选"};
        int[] drawables = new int[]{R.drawable.crm2_sort, R.drawable.crm2_codition};
        return buildTabBeans(labels, drawables);
    }


    /**
     * Returns one unselected model per given string, followed by a trailing "其他" entry. The
     * trailing entry's flag is true only when the input is null or empty. For example, ["A","B"]
     * yields three models with the last flag false, and null yields one model with the flag true.
     */
    public static ArrayList<PropertyModel> getPropertyModelsWithOther(List<String> properties) {
        ArrayList<PropertyModel> other = new ArrayList<>();
        if(!ListUtils.isEmpty(properties)){
            for (String str:properties) {
                other.add(new PropertyModel("", str, false));
            }
        }
        other.add(new PropertyModel("", "其他", ListUtils.isEmpty(properties)));
        return other;
    }


    /**
     * Three tabs with ids 0, 1 and 2 in label order; each drawable sits at the same index as its
     * label.
     */
    public static List<TabBean> getSortClassifyFilterTabs() {
        String[] labels = new String[]{"排序", "分类", "筛选"};
        int[] drawables = new int[]{R.drawable.crm2_sort, R.drawable.product_classify, R.drawable.crm2_codition};
        return buildTabBeans(labels, drawables);
    }

    /**
     * Same shape as the classify variant, but the process tab comes first, so the sort tab gets id
     * 1 here instead of 0.
     */
    public static List<TabBean> getProcessSortFilterTabs() {
        String[] labels = new String[]{"流程", "排序", "筛选"};
        int[] drawables = new int[]{R.drawable.product_classify, R.drawable.crm2_sort, R.drawable.crm2_codition};
        return buildTabBeans(labels, drawables);
    }

    /**
     * Builds one dialog row per option, in the order given by getValueOfPosition. Only Cancel is
     * flagged as footer.
     */
    public static List<ListDialogModel> getBizChanceContactCreateDialogs() {
        List<ListDialogModel> dialogModels = new ArrayList<>();
        for (int i = 0; i < BizChanceContactCreateOption.values().length; i++) {
            BizChanceContactCreateOption o = BizChanceContactCreateOption.getValueOfPosition(i);
            ListDialogModel to = new ListDialogModel(o.getCode(), o.getName(), o.getColor());
            if (o == BizChanceContactCreateOption.Cancel) {
                to.isFooter = true;
            }
            dialogModels.add(to);
        }
        return dialogModels;
    }


    /**
     * Builds one menu item per recycle option. An item is preselected only when its relate id
     * equals Customer's, so any option sharing that id would also start selected.
     */
    public static List<MenuItemData> getRecycleMenuItems() {
        List<MenuItemData> mItems = new ArrayList<>();
        for (int i = 0; i < RecycleMenuOptions.values().length; i++) {
            MenuItemData item = new MenuItemData();
            item.id = RecycleMenuOptions.getValueOfPosition(i).getRelateId();
            item.name = RecycleMenuOptions.getValueOfPosition(i).getTitle();
            item.selected = (RecycleMenuOptions.getValueOfPosition(i).getRelateId() == RecycleMenuOptions.Customer.getRelateId());
            mItems.add(item);
        }
        return mItems;
    }


    /**
     * Each label takes the colour at the same index and text size 15. Only the last entry gets the
     * footer flag, because the test is i == contents.length - 1.
     */
    public static List<ListDialogModel> getRevokeDiscardCancelDialogs() {
        List<ListDialogModel> dialogDatas = new ArrayList<>();
        String[] contents = new String[]{"撤回", "作废", "取消"};
        int[] colors = new int[]{R.color.black, R.color.red_light, R.color.black};
        for (int i = 0; i < contents.length; i++) {
            ListDialogModel data = new ListDialogModel(contents[i], colors[i], 15, false, i == contents.length - 1);
            dialogDatas.add(data);
        }
        return dialogDatas;

    }


    /**
     * Builds the same three labels, colours and footer rule as getRevokeDiscardCancelDialogs, so
     * both return equal lists.
     */
    public static List<ListDialogModel> getRetreatDiscardCancelDialogs() {

        List<ListDialogModel> dialogDatas = new ArrayList<>();
        String[] contents = new String[]{"撤回", "作废", "取消"};
        int[] colors = new int[]{R.color.black, R.color.red_light, R.color.black};
        for (int i = 0; i < contents.length; i++) {
            ListDialogModel data = new ListDialogModel(contents[i], colors[i], 15, false, i == contents.length - 1);
            dialogDatas.add(data);
        }
        return dialogDatas;
    }

    /**
     * Unchecks every tab in place and does nothing for a null or empty list.
     */
    public static void clearTabChecked(List<TabModel> tabs){
        if(null == tabs || tabs.size() == 0){
            return;
        }
        for (int i = 0; i < tabs.size(); i++) {
            tabs.get(i).setChecked(false);
        }
    }

    /**
     * Returns a new list holding the same objects whose status is 1. A null or empty input gives
     * an empty list, never null, and the input list itself is not modified.
     */
    public static List<BaseCustomerModel> filterActiveCustomers(List<? extends BaseCustomerModel> customers){
        List<BaseCustomerModel> mCheckedCustomers = new ArrayList<>();
        if(ListUtils.isEmpty(customers)){
            return mCheckedCustomers;
        }
        for(int i = 0;i<customers.size();i++){
            if(customers.get(i).status == 1){
                mCheckedCustomers.add(customers.get(i));
            }
        }
        return mCheckedCustomers;
    }

    /**
     * 重置status
     * @param customers
     */
    public static void resetCustomerStatus(List<? extends BaseCustomerModel> customers){
        // Does nothing on null or empty input. Setting every status to 0 means a later
        // filterActiveCustomers call on the same list returns an empty list.
        if(null == customers || customers.size() == 0){
            return;
        }
        for (int i = 0; i < customers.size(); i++) {
            customers.get(i).status = 0;
        }
    }

    /**
     * Each bean's id is its array position. ids is read at the same index as labels, so it must be
     * at least as long as labels, or an ArrayIndexOutOfBoundsException is thrown.
     */
    public static List<TabBean> buildTabBeans(String[] labels, int[] ids) {
        List<TabBean> beanList = new ArrayList<>();
        for (int i = 0; i < labels.length; i++) {
            TabBean bean = new TabBean(i, labels[i], ids[i]);
            beanList.add(bean);
        }
        return beanList;
    }



    /**
     * Unchecks each property in place; null and empty lists are left alone.
     */
    public static void clearPropertyChecked(List<PropertyModel> properties) {
        if(properties == null || properties.size() == 0){
            return;
        }
        for (int i = 0; i < properties.size(); i++) {
            properties.get(i).setChecked(false);
        }
    }

    /**
     * Item ids run 1 to 4 in label order, and only the item whose id equals checkId is selected.
     * For example, checkId 2 selects the second label, and a checkId outside 1..4 selects none.
     */
    public static List<MenuItemData> getContactScopeItems(long checkId){
        String[] items = new String[]{"全部联系人", "我的联系人", "下属联系人", "参与联系人"};
        List<MenuItemData> baseItems = new ArrayList<>();

        for (int i = 0; i < items.length; i++) {
            MenuItemData item = new MenuItemData();
            item.id = i + 1;
            item.name = items[i];
            item.selected = item.id == checkId;
            baseItems.add(item);
        }
        return baseItems;
    }

    /**
     * Follows the same id and selection rule as getContactScopeItems, with cost labels.
     */
    public static List<MenuItemData> getCostScopeItems(long checkId){
        String[] items = new String[]{"全部费用", "我的费用", "下属费用", "参与费用"};
        List<MenuItemData> baseItems = new ArrayList<>();

        for (int i = 0; i < items.length; i++) {
            MenuItemData item = new MenuItemData();
            item.id = i + 1;
            item.name = items[i];
            item.selected = item.id == checkId;
            baseItems.add(item);
        }
        return baseItems;
    }

    /**
     * Follows the same id and selection rule as getContactScopeItems, with order labels.
     */
    public static List<MenuItemData> getOrderScopeItems(long checkId){
        String[] items = new String[]{"全部订单", "我的订单", "下属订单", "参与订单"};
        List<MenuItemData> baseItems = new ArrayList<>();

        for (int i = 0; i < items.length; i++) {
            MenuItemData item = new MenuItemData();
            item.id = i + 1;
            item.name = items[i];
            item.selected = item.id == checkId;
            baseItems.add(item);
        }
        return baseItems;
    }

    /**
     * Follows the same id and selection rule as getContactScopeItems, with business-opportunity
     * labels.
     */
    public static List<MenuItemData> getBusinessScopeItems(long checkId){
        String[] items = new String[]{"全部商机", "我负责的", "我下属的", "我参与的"};
        List<MenuItemData> baseItems = new ArrayList<>();

        for (int i = 0; i < items.length; i++) {
            MenuItemData item = new MenuItemData();
            item.id = i + 1;
            item.name = items[i];
            item.selected = item.id == checkId;
            baseItems.add(item);
        }
        return baseItems;
    }

    /**
     * Follows the same id and selection rule as getContactScopeItems, with record labels.
     */
    public static List<MenuItemData> getRecordScopeItems(long checkId) {
        String[] items = new String[]{"全部记录", "我的记录", "下属记录", "参与记录"};
        List<MenuItemData> baseItems = new ArrayList<>();

        for (int i = 0; i < items.length; i++) {
            MenuItemData item = new MenuItemData();
            item.id = i + 1;
            item.name = items[i];
            item.selected = item.id == checkId;
            baseItems.add(item);
        }
        return baseItems;
    }



    /**
     * Each option passes a series of skip rules before it is turned into a row, and the rows keep
     * enum position order. roleType 1 and 2 select which pair of permission ids applies; other
     * role types pass every role-specific permission gate.
     */
    public static List<ListDialogModel> getCustomerOperateDialogs(int roleType, boolean hasSetting, boolean isOpenSeaCustomerDetail, boolean isCooperationCustomer) {
        List<ListDialogModel> models = new ArrayList<>();
        for (int i = 0; i < CRMCustomerOperateOptions.values().length; i++) {
            boolean isFooter = false;
            CRMCustomerOperateOptions c = CRMCustomerOperateOptions.getValueOfPosition(i);
            // CustomerChange and BackToOpenSea appear only when isOpenSeaCustomerDetail is true.
            if ((c.equals(CRMCustomerOperateOptions.CustomerChange) || c.equals(CRMCustomerOperateOptions.BackToOpenSea)) && !isOpenSeaCustomerDetail) {
                continue;
            }
            // The owner-setting row survives only when both hasSetting and isOpenSeaCustomerDetail
            // are true. Its label is replaced for roleType 1 or 2 before the model is built; any
            // other role keeps the option's existing name.
            if (c.equals(CRMCustomerOperateOptions.CustomerOwnerSetting)) {
                if(hasSetting) {
                    if(!isOpenSeaCustomerDetail){
                        continue;
                    }else{
                        if(roleType == 1) {
                            c.setName("设置客服负责人");
                        }else if(roleType == 2){
                            c.setName("设置销售负责人");
                        }
                    }
                } else {
                    continue;
                }
            }
            // CooperatorSetting is hidden only when both isOpenSeaCustomerDetail and
            // isCooperationCustomer are false.
            if (c.equals(CRMCustomerOperateOptions.CooperatorSetting) && !isOpenSeaCustomerDetail &&  !isCooperationCustomer) {
                continue;
            }
            // 仅在当前角色类型缺少对应权限时隐藏
            if (c.equals(CRMCustomerOperateOptions.ChangeToWhiteList)) {
                // Each clause has the form "roleType != X || allowed", so a permission is demanded
                // only for its own role. For example, roleType 2 needs only 7086 allowed, and
                // roleType 3 passes both clauses. The empty then-branch keeps the row.
                if((roleType != 1 || PermissionDataManager.getInstance().hasOperationPermissionForId(7029l) == PermissionDataManager.sPermissionAllow) &&
                        (roleType != 2 || PermissionDataManager.getInstance().hasOperationPermissionForId(7086l) == PermissionDataManager.sPermissionAllow)){

                }else{
                    continue;
                }
            }
            if (c.equals(CRMCustomerOperateOptions.CustomerDelete)) {
                // Uses the same role-gated pattern as the whitelist check, with the delete
                // permission ids for role 1 and role 2.
                if((roleType != 1 || PermissionDataManager.getInstance().hasOperationPermissionForId(7030l) == PermissionDataManager.sPermissionAllow) &&
                        (roleType != 2 || PermissionDataManager.getInstance().hasOperationPermissionForId(7087l) == PermissionDataManager.sPermissionAllow)){
                }else{
                    continue;
                }

            }

            ListDialogModel model = new ListDialogModel(c.getCode(), c.getName(), c.getColor());
            // Only the Cancel option is marked as footer.
            if (CRMCustomerOperateOptions.getValueOfPosition(i) == CRMCustomerOperateOptions.Cancel) {
                isFooter = true;
            }
            model.isFooter = isFooter;
            models.add(model);
        }
        return models;
    }

    /**
     * Inside an agent, the transfer-group and move-out-group rows are dropped; all other
     * operations are kept, and Cancel is the footer.
     */
    public static List<ListDialogModel> getCustomerGroupDialogs(boolean isInAgent) {
        List<ListDialogModel> models = new ArrayList<>();
        for (int i = 0; i < CustomerGroupOperation.values().length; i++) {

            CustomerGroupOperation op = CustomerGroupOperation.getValueOfPosition(i);
            if (isInAgent) {
                if (op.equals(CustomerGroupOperation.TransferGroup) || op.equals(CustomerGroupOperation.MoveOutGroup)) {
                    continue;
                }
            }
            ListDialogModel model = new ListDialogModel(op.getCode(), op.getName(), op.getColor());
            model.isFooter = (op == CustomerGroupOperation.Cancel);
            models.add(model);

        }
        return models;
    }

    /**
     * The owner-only rows (ChanceOwner, ChangeProcess) need isChanceOwner. The remaining gated
     * rows combine flags and permissions as shown below, and ungated options always appear.
     */
    public static List<ListDialogModel> getBizChanceTabDialogs(boolean isChanceOwner, boolean isCooperation, boolean isChanceSale, boolean isWinChance) {
        List<ListDialogModel> dialogs = new ArrayList<>();
        for (int i = 0; i < BizChanceTab.values().length; i++) {
            BizChanceTab tab = BizChanceTab.getValueOfPosition(i);
            if(tab.equals(BizChanceTab.ChanceOwner)){
                if(!isChanceOwner){
                    continue;
                }
            }
            if(tab.equals(BizChanceTab.ChangeProcess)){
                if(!isChanceOwner){
                    continue;
                }
            }
            if(tab.equals(BizChanceTab.SetCooperator)){
                // SetCooperator is shown to the owner or a cooperator and hidden only when both
                // flags are false.
                if(!isChanceOwner && !isCooperation) {
                    continue;
                }
            }
            if (tab.equals(BizChanceTab.AddOrder)) {
                // AddOrder is hidden only when the chance is neither a sale nor won and permission
                // 7045 is not allowed. Any one of the three is enough to show it.
                if(!(isChanceSale || isWinChance) && !(PermissionDataManager.getInstance().hasOperationPermissionForId(7045l) == PermissionDataManager.sPermissionAllow)){
                    continue;
                }
            }
            if(tab.equals(BizChanceTab.DeleteBizChance)){
                // DeleteBizChance depends only on permission 7253, whatever the ownership flags
                // are.
                if(PermissionDataManager.getInstance().hasOperationPermissionForId(7253l) != PermissionDataManager.sPermissionAllow){
                    continue;
                }
            }

            // The model's fields are set directly: text size 15, no header, and footer only for
            // Cancel.
            ListDialogModel model = new ListDialogModel();
            model.id = BizChanceTab.getValueOfPosition(i).getCode();
            model.textContent = BizChanceTab.getValueOfPosition(i).getName();
            model.textColor = BizChanceTab.getValueOfPosition(i).getColor();
            model.textSize = 15;
            model.isHeader = false;
            model.isFooter = (BizChanceTab.getValueOfPosition(i) == BizChanceTab.Cancel);
            dialogs.add(model);
        }
        return dialogs;
    }

    /**
     * With SERVICE, the business and fee entries are removed. With BUSINESS, the customer, order
     * and fee entries are removed. Any other filter type, including null, keeps every option.
     */
    public static List<ListDialogModel> getCustomerLogSortDialogs(CustomerDetailLogFilterType.FilterType currentType) {
        List<ListDialogModel> listDialogModels = new ArrayList<>();
        for (int i = 0; i < CustomerLogSortModelOption.values().length; i++) {
            CustomerLogSortModelOption o = CustomerLogSortModelOption.getValueOfPosition(i);
            if(currentType == CustomerDetailLogFilterType.FilterType.SERVICE) {
                if (o.equals(CustomerLogSortModelOption.LogBusiness)) {
                    continue;
                }
                if (o.equals(CustomerLogSortModelOption.LogFee)) {
                    continue;
                }
            } else if (currentType == CustomerDetailLogFilterType.FilterType.BUSINESS) {
                if(o.equals(CustomerLogSortModelOption.LogCustomer)){
                    continue;
                }
                if(o.equals(CustomerLogSortModelOption.LogOrder)){
                    continue;
                }
                if(o.equals(CustomerLogSortModelOption.LogFee)){
                    continue;
                }
            }
            ListDialogModel to = new ListDialogModel();
            to.id = o.getCode();
            to.textContent = o.getName();
            to.textColor = o.getColor();
            to.textSize = 15;
            to.isHeader = false;
            // LogCancel is the footer row.
            to.isFooter = (o == CustomerLogSortModelOption.LogCancel);
            listDialogModels.add(to);
        }
        return listDialogModels;
    }

    /**
     * Each of the three gated rows uses the "customerType != X || allowed" pattern, so only the
     * permission for the given customer type is consulted. Types other than 1 and 2 keep all rows.
     */
    public static List<ListDialogModel> getSeaCustomerOperateDialogs(int customerType) {
        List<ListDialogModel> models = new ArrayList<>();
        for (int i = 0; i < CRMSeaCustomerOperateOption.values().length; i++) {
            if(CRMSeaCustomerOperateOption.getValueOfPosition(i).equals(CRMSeaCustomerOperateOption.CustomerTurnToOtherSea)){
                if(!((customerType != 1 || PermissionDataManager.getInstance().hasOperationPermissionForId(7228l) == PermissionDataManager.sPermissionAllow) &&
                        (customerType != 2 || PermissionDataManager.getInstance().hasOperationPermissionForId(7231l) == PermissionDataManager.sPermissionAllow))){
                    continue;
                }
            }
            if(CRMSeaCustomerOperateOption.getValueOfPosition(i).equals(CRMSeaCustomerOperateOption.CustomerMoveInWhite)){
                if(!((customerType != 1 || PermissionDataManager.getInstance().hasOperationPermissionForId(7229l) == PermissionDataManager.sPermissionAllow) &&
                        (customerType != 2 || PermissionDataManager.getInstance().hasOperationPermissionForId(7232l) == PermissionDataManager.sPermissionAllow))){
                    continue;
                }
            }
            if(CRMSeaCustomerOperateOption.getValueOfPosition(i).equals(CRMSeaCustomerOperateOption.CustomerDelete)){
                if(!((customerType != 1 || PermissionDataManager.getInstance().hasOperationPermissionForId(7036l) == PermissionDataManager.sPermissionAllow) &&
                        (customerType != 2 || PermissionDataManager.getInstance().hasOperationPermissionForId(7092l) == PermissionDataManager.sPermissionAllow))){
                    continue;
                }
            }
            CRMSeaCustomerOperateOption o = CRMSeaCustomerOperateOption.getValueOfPosition(i);
            // Non-cancel rows are added with the footer flag false; Cancel is the only row added
            // with it true.
            if(o != CRMSeaCustomerOperateOption.Cancel){
                models.add(new ListDialogModel(o.getCode(), o.getName(), o.getColor(), 15, false, false));
            }else{
                models.add(new ListDialogModel(o.getCode(), o.getName(), o.getColor(), 15, false, true));
            }
        }
        return models;
    }



    /**
     * Return is shown when isManager is true or SalePermissionChecker grants follow permission for
     * datasource. Discard needs isFollow and customerStatus equal to 1. Cancel is always kept. For
     * example, a non-manager without follow permission who follows an active customer sees discard
     * and cancel.
     */
    public static List<ListDialogModel> getReturnDiscardCancelDialogs(boolean isManager, boolean isFollow, int datasource, int customerStatus) {
        String[] contents = new String[]{"退单", "作废", "取消"};
        int[] colors = new int[]{R.color.black, R.color.red_light, R.color.black};
        List<ListDialogModel> dialogDatas = new ArrayList<>();
        for (int i = 0; i < contents.length; i++) {
            // The rule applied is chosen by the label at the current index; the last label has no
            // rule and is always added.
            if(contents[i] == "退单"){
                if(!isManager && !SalePermissionChecker.hasFollowPermission(datasource)){
                    continue;
                }
            }else if(contents[i] == "作废"){
                if(!isFollow || !(customerStatus==1)){
                    continue;
                }
            }

            // Colour and footer both use the original index i, so skipped entries never shift
            // colours, and only the cancel entry becomes the footer.
            ListDialogModel data = new ListDialogModel(contents[i], colors[i], 15, false, i == contents.length - 1);
            dialogDatas.add(data);
        }
        return dialogDatas;
    }

    /**
     * For admins, the three permission gates are skipped entirely. hidePrimary is checked
     * afterwards, so it removes ContactSetPrimary even for admins.
     */
    public static List<ListDialogModel> getContactOperateDialogs(boolean hidePrimary, boolean isAdmin, int roleType) {
        List<ListDialogModel> dialogDatas = new ArrayList<>();
        for (int i = 0; i < CRMContactOperateOption.values().length; i++) {
            if(!isAdmin){
                if(CRMContactOperateOption.getValueOfPosition(i).equals(CRMContactOperateOption.ContactModify)){
                    // Uses the same role-gated pattern as the customer dialogs: the permission for
                    // role 1 or role 2 is required only when roleType matches it.
                    if(!((roleType != 1 ||  PermissionDataManager.getInstance().hasOperationPermissionForId(7040l)==PermissionDataManager.sPermissionAllow) &&
                            (roleType != 2 ||  PermissionDataManager.getInstance().hasOperationPermissionForId(7096l)==PermissionDataManager.sPermissionAllow))){
                        continue;
                    }

                }
                if(CRMContactOperateOption.getValueOfPosition(i).equals(CRMContactOperateOption.ContactSetPrimary)){
                    if(!((roleType != 1 ||  PermissionDataManager.getInstance().hasOperationPermissionForId(7042l)==PermissionDataManager.sPermissionAllow) &&
                            (roleType != 2 ||  PermissionDataManager.getInstance().hasOperationPermissionForId(7098l)==PermissionDataManager.sPermissionAllow))){
                        continue;
                    }
                }
                if(CRMContactOperateOption.getValueOfPosition(i).equals(CRMContactOperateOption.ContactDelete)){
                    if(!((roleType != 1 ||  PermissionDataManager.getInstance().hasOperationPermissionForId(7041l)==PermissionDataManager.sPermissionAllow) &&
                            (roleType != 2 ||  PermissionDataManager.getInstance().hasOperationPermissionForId(7097l)==PermissionDataManager.sPermissionAllow))){
                        continue;
                    }
                }
            }

            CRMContactOperateOption c = CRMContactOperateOption.getValueOfPosition(i);
            // Only Cancel is added as footer; every other surviving option is added with the
            // footer flag false.
            if (hidePrimary && c.equals(CRMContactOperateOption.ContactSetPrimary)) {
                continue;
            }
            if(c.equals(CRMContactOperateOption.Cancel)){
                dialogDatas.add(new ListDialogModel(c.getCode(), c.getName(), c.getColor(), 15, false, true));
            }else {
                dialogDatas.add(new ListDialogModel(c.getCode(), c.getName(), c.getColor(), 15, false, false));
            }
        }
        return dialogDatas;
    }


    /**
     * ContactSetPrimary is always dropped. ContactModify and ContactRelease appear when isManager
     * is true or their own permission is allowed. All other operations are kept, with Cancel as
     * footer.
     */
    public static List<ListDialogModel> getBizContactOperateDialogs(boolean isOwnerBiz, boolean isManager) {
        List<ListDialogModel> dialogDatas = new ArrayList<>();
        for (int i = 0; i < BizContactOperation.values().length; i++) {
            if(BizContactOperation.getValueOfPosition(i).equals(BizContactOperation.ContactModify)){
                if(!(isManager || PermissionDataManager.getInstance().hasOperationPermissionForId(7262l)==PermissionDataManager.sPermissionAllow)){
                    continue;
                }
            }
            if(BizContactOperation.getValueOfPosition(i).equals(BizContactOperation.ContactSetPrimary)){
               continue;
            }
            if(BizContactOperation.getValueOfPosition(i).equals(BizContactOperation.ContactRelease)){
                if(!(isManager || PermissionDataManager.getInstance().hasOperationPermissionForId(7263l)==PermissionDataManager.sPermissionAllow)){
                    continue;
                }
            }
            BizContactOperation c = BizContactOperation.getValueOfPosition(i);
            if(c.equals(BizContactOperation.Cancel)){
                dialogDatas.add(new ListDialogModel(c.getCode(), c.getName(), c.getColor(), 15, false, true));
            }else {
                dialogDatas.add(new ListDialogModel(c.getCode(), c.getName(), c.getColor(), 15, false, false));
            }
        }
        return dialogDatas;
    }

}
