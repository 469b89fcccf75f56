/*
 * A form panel that reads filters and menu items with the value 2 instead of 1, removes the
 * entries named in seaExcludedFields from both, and also excludes open_sea_id, cooperator_ids and
 * owner_uid from the sift list. Saving sends the values 1 and 2 with a SeaFormFetchCallback.
 */
package com.dalrinor.view.dropdownmenu.submenu.view;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;

import com.dalrinor.core.utils.ListUtils;
import com.dalrinor.im.topic.TopicManager;
import com.dalrinor.crm2.sale.model.bean.SiftField;
import com.dalrinor.crm2.sale.model.db.bean.DBFilter;
import com.dalrinor.crm2.sale.model.request.FilterCustomRequest;
import com.dalrinor.view.dropdownmenu.submenu.vo.SubMenuBean;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class SeaFormSubMenuPanel extends FormSubMenuPanel {
    /**
     * These initializers run only after the superclass constructors return, so the list is still
     * null during any hook those constructors call.
     */
    protected String[] seaExcludedFields = {"cooperator_ids", "owner_uid"};
    List<String> seaExcludedFieldList = new ArrayList(Arrays.asList(this.seaExcludedFields));

    public SeaFormSubMenuPanel(Context context) {
        super(context);
    }

    public SeaFormSubMenuPanel(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    public SeaFormSubMenuPanel(Context context, AttributeSet attributeSet, int i) {
        super(context, attributeSet, i);
    }

    @Override
    protected List<DBFilter> getFilters() {
        // Matching entries are removed from the returned list in place, and i-- re-checks the
        // index the next element moved into. Example: [owner_uid, cooperator_ids, name] removes
        // index 0, returns to index 0 for cooperator_ids, and leaves [name].
        List<DBFilter> fetchFilters = TopicManager.getInstance().getFilterDataManager().fetchFilters(this.formId, 2);
        if (!ListUtils.isEmpty(fetchFilters)) {
            for (int i = 0; i < fetchFilters.size(); i++) {
                if (this.seaExcludedFieldList.contains(fetchFilters.get(i).getField_name())) {
                    fetchFilters.remove(i);
                    i--;
                }
            }
        }
        return fetchFilters;
    }

    @Override
    protected List<SubMenuBean> getMenuBeans(Long l) {
        // The same in-place removal, matched on bean keys instead of field names.
        List<SubMenuBean> allMenuBeanFilters = TopicManager.getInstance().getFilterDataManager().getAllMenuBeanFilters(l, 2);
        if (!ListUtils.isEmpty(allMenuBeanFilters)) {
            for (int i = 0; i < allMenuBeanFilters.size(); i++) {
                if (this.seaExcludedFieldList.contains(allMenuBeanFilters.get(i).getKey())) {
                    allMenuBeanFilters.remove(i);
                    i--;
                }
            }
        }
        return allMenuBeanFilters;
    }

    @Override
    protected List getExcludedFieldNames() {
        // Relies on the superclass returning a new mutable list on each call.
        List excludedFieldNames = super.getExcludedFieldNames();
        excludedFieldNames.addAll(new ArrayList(Arrays.asList(new String[]{"open_sea_id", "cooperator_ids", "owner_uid"})));
        return excludedFieldNames;
    }

    @Override
    protected void submitCustomFilter(Activity activity, List<SiftField> list) {
        TopicManager.getInstance().getFilterDataManager().saveCustomFilter(new FilterCustomRequest(toFilterModels(list), 1, 2, this.formId), new SeaFormFetchCallback(this, activity));
    }
}
