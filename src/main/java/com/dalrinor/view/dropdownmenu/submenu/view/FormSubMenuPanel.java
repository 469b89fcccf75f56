/*
 * Builds a filter menu panel for one form id and keeps its menu items and stored values in step
 * with a filter data store. setFormId stores the id, rebuilds the menu and requests a field
 * increment. When onFormFieldIncrementSuccess reports the same id, the sift fields are fetched
 * again through fieldCallback. refreshMenu runs on show and on each filter-change callback: it
 * reads menu beans, drops values in the menu view's valueMap whose keys have gone, and reloads the
 * view. Listener registration lasts from attach to detach, and subclasses swap the data source,
 * exclusions and save request through the protected hooks.
 */
package com.dalrinor.view.dropdownmenu.submenu.view;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;

import com.dalrinor.common.db.bean.DBFormField;
import com.dalrinor.core.model.database.callback.DMListener;
import com.dalrinor.core.utils.ListUtils;
import com.dalrinor.im.topic.TopicManager;
import com.dalrinor.crm2.sale.interfaces.notify.FilterListener;
import com.dalrinor.crm2.sale.manager.dataManager.SaleFilterManager;
import com.dalrinor.crm2.sale.model.bean.SiftField;
import com.dalrinor.crm2.sale.model.db.bean.DBFilter;
import com.dalrinor.crm2.sale.model.request.FilterCustomRequest;
import com.dalrinor.crm2.sale.model.request.dto.FilterCustomerModel;
import com.dalrinor.form.interfaces.FormFieldIncrementListener;
import com.dalrinor.form.manager.FormManager;
import com.dalrinor.foundation.controller.activity.BasicActivity;
import com.dalrinor.view.dropdownmenu.submenu.vo.SubMenuBean;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;

public class FormSubMenuPanel extends SubMenuPanel implements FilterListener, FormFieldIncrementListener {
    /**
     * Never null after construction: it starts as an empty list, and setFilterFieldNames turns a
     * null or empty argument into a new empty list.
     */
    protected List<String> filterFieldNames;
    /**
     * Unboxed by setFormId, loadSiftFields and isExcludedField, so any path that reaches them
     * needs a non-null id.
     */
    protected Long formId;
    /**
     * Created once in each constructor and reused for every getFieldForSift call made by this
     * panel.
     */
    private DMListener<List<DBFormField>> fieldCallback;

    public FormSubMenuPanel(Context context) {
        super(context);
        this.filterFieldNames = new ArrayList();
        this.fieldCallback = new FormFieldCallback(this);
    }

    public FormSubMenuPanel(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        this.filterFieldNames = new ArrayList();
        this.fieldCallback = new FormFieldCallback(this);
    }

    public FormSubMenuPanel(Context context, AttributeSet attributeSet, int i) {
        super(context, attributeSet, i);
        this.filterFieldNames = new ArrayList();
        this.fieldCallback = new FormFieldCallback(this);
    }

    /**
     * Stale values are pruned before reloadView, so the redrawn items and the menu view's valueMap
     * agree on which keys exist.
     */
    private void refreshMenu(Long l) {
        this.formId = l;
        List<SubMenuBean> menuBeans = getMenuBeans(this.formId);
        removeStaleValues(menuBeans);
        reloadView(menuBeans);
    }

    /**
     * The context must be a BasicActivity or the cast throws ClassCastException; formId must
     * already be set.
     */
    final void loadSiftFields() {
        ((BasicActivity) getContext()).showLoading();
        FormManager.getInstance().getFormDataManager().getFormFieldIncrement(this.formId.longValue());
        FormManager.getInstance().getFormDataManager().getFieldForSift(this.formId, this.fieldCallback);
    }

    // Drops stored values whose keys no longer belong to any menu item.
    private void removeStaleValues(List<SubMenuBean> list) {
        // The keys are copied first so valueMap is not changed while its own key set is being
        // walked. Example: keys {a, b, c} and beans keyed a and c leave [b] in the copy, so only b
        // is removed from the map.
        ArrayList arrayList = new ArrayList();
        arrayList.addAll(fetchMenuView().valueMap.keySet());
        for (SubMenuBean bean : list) {
            arrayList.remove(bean.getKey());
        }
        Iterator it = arrayList.iterator();
        while (it.hasNext()) {
            fetchMenuView().valueMap.remove((String) it.next());
        }
    }

    /**
     * Merges saved filters and form fields into one list keyed by field name. Saved filters come
     * first, in stored order, and only when SaleFilterManager still finds the field; they carry
     * their filter id, no title and true. Form fields then set the title on a matching entry, or
     * append a new entry with a null id and false. LinkedHashMap keeps each key at its first
     * insertion position. Example: filters [b] and fields [a, b] give [b with id and b's title, a
     * with no id].
     */
    ArrayList<SiftField> buildSiftFields(List<DBFormField> list) {
        LinkedHashMap linkedHashMap = new LinkedHashMap();
        List<DBFilter> filters = getFilters();
        for (int i = 0; i < filters.size(); i++) {
            DBFilter dBFilter = filters.get(i);
            if (SaleFilterManager.getInstance().getDBField(this.formId, dBFilter.getField_name()) != null) {
                linkedHashMap.put(dBFilter.getField_name(), new SiftField(dBFilter.getId(), null, dBFilter.getField_name(), true));
            }
        }
        for (DBFormField dBFormField : list) {
            // A field skipped here that was already added from a saved filter stays in the map,
            // with no title.
            if (!(getExcludedFieldNames().contains(dBFormField.getField_name()) || isExcludedField(dBFormField).booleanValue())) {
                SiftField siftField = (SiftField) linkedHashMap.get(dBFormField.getField_name());
                if (siftField == null) {
                    linkedHashMap.put(dBFormField.getField_name(), new SiftField(null, dBFormField.getTitle(), dBFormField.getField_name(), false));
                } else {
                    siftField.setFieldTitle(dBFormField.getTitle());
                }
            }
        }
        return new ArrayList(linkedHashMap.values());
    }

    @Override
    protected MenuView createMenuView(Context context) {
        // Relies on super.createMenuView returning a SubMenuView; any other MenuView makes this
        // cast throw.
        SubMenuView subMenuView = (SubMenuView) super.createMenuView(context);
        subMenuView.hiddenSearchView(false);
        subMenuView.setListener(new FormSubMenuListener(this));
        return subMenuView;
    }

    /**
     * The 1 passed here is the value that SeaFormSubMenuPanel replaces with 2.
     */
    protected List<DBFilter> getFilters() {
        return TopicManager.getInstance().getFilterDataManager().fetchFilters(this.formId, 1);
    }

    public List<String> getFilterFieldNames() {
        return this.filterFieldNames;
    }

    /**
     * Source of the items that refreshMenu shows and uses to prune stored values.
     */
    protected List<SubMenuBean> getMenuBeans(Long l) {
        return TopicManager.getInstance().getFilterDataManager().getAllMenuBeanFilters(l, 1);
    }

    @Override
    protected void onAttachedToWindow() {
        // Registration here is paired with unregister in onDetachedFromWindow, so a subclass that
        // changes the store overrides both hooks.
        super.onAttachedToWindow();
        registerFilterListener();
    }

    @Override
    public void onCommonFilterDataChange() {
        refreshMenu(this.formId);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        unregister();
    }

    @Override
    public void onFilterDataChange() {
        refreshMenu(this.formId);
    }

    @Override
    public void onFormFieldIncrementSuccess(Long l) {
        if (l.equals(this.formId)) {
            FormManager.getInstance().getFormDataManager().getFieldForSift(this.formId, this.fieldCallback);
        }
    }

    protected void registerFilterListener() {
        TopicManager.getInstance().getFilterDataManager().register(this);
    }

    public void setFilterFieldNames(List<String> list) {
        if (!ListUtils.isEmpty(list)) {
            // The caller's list itself is kept, not a copy.
            this.filterFieldNames = list;
        } else {
            this.filterFieldNames = new ArrayList();
        }
    }

    public void setFormId(Long l) {
        this.formId = l;
        // A null l still runs refreshMenu, then throws at longValue().
        refreshMenu(l);
        FormManager.getInstance().getFormDataManager().getFormFieldIncrement(this.formId.longValue());
    }

    @Override
    public void show() {
        // The menu is rebuilt on every opening, so it reflects the current filters.
        super.show();
        refreshMenu(this.formId);
    }

    protected void submitCustomFilter(Activity activity, List<SiftField> list) {
        // The custom filter is saved with the values 1 and 1 and this form id. FormFetchCallback
        // receives the activity for the reply.
        TopicManager.getInstance().getFilterDataManager().saveCustomFilter(new FilterCustomRequest(toFilterModels(list), 1, 1, this.formId), new FormFetchCallback(this, activity));
    }

    protected void unregister() {
        TopicManager.getInstance().getFilterDataManager().unregister(this);
    }

    // Some form types hide extra fields from the sift list.
    protected Boolean isExcludedField(DBFormField dBFormField) {
        // Only ids 3, 4 and 25 can exclude a field: each case returns false unless the name
        // matches, then breaks to return true. Example: formId 4 with intro_info gives true, and
        // any field of formId 7 gives false through default.
        switch (this.formId.intValue()) {
            case 3:
                if (!dBFormField.getField_name().equals("business_id")) {
                    return false;
                }
                break;
            case 4:
                if (!dBFormField.getField_name().equals("category_id") && !dBFormField.getField_name().equals("intro_info") && !dBFormField.getField_name().equals("card_form_id")) {
                    return false;
                }
                break;
            case 25:
                if (!dBFormField.getField_name().equals("create_uid")) {
                    return false;
                }
                break;
            default:
                return false;
        }
        return true;
    }

    protected List getExcludedFieldNames() {
        // A new mutable list is built on each call, so a subclass can append to it without
        // changing later results.
        return new ArrayList(Arrays.asList(new String[]{"back_opensea_count", "back_opensea_reason", "back_opensea_time", "primary_contact_id", "pinyin", "update_uid", "flow_id", "stage_id", "crm_visible", "latitude", "longitude"}));
    }

    /**
     * Order follows list position starting at 1, so three fields get orders 1, 2 and 3. Entries
     * built only from form fields have a null filter id.
     */
    protected List<FilterCustomerModel> toFilterModels(List<SiftField> list) {
        ArrayList arrayList = new ArrayList();
        int i = 0;
        int i2 = 1;
        while (i < list.size()) {
            SiftField siftField = list.get(i);
            FilterCustomerModel filterCustomerModel = new FilterCustomerModel();
            filterCustomerModel.order = i2;
            filterCustomerModel.id = siftField.getFilterId();
            filterCustomerModel.field_name = siftField.getFieldName();
            arrayList.add(filterCustomerModel);
            i2++;
            i++;
        }
        return arrayList;
    }
}
