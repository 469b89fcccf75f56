/*
 * Reuses the date row for province filters, where the value stored under the item's key is a Long
 * province id rather than a time. Tapping the row opens a ProvinceCityPicker, whose
 * ProvinceSelectListener stores the chosen id and reloads. On bind, the field is cleared and the
 * name for the stored id is queried asynchronously from AreaManager. TextLoadCallback writes that
 * name only if the field still carries this item's tag value.
 */
package com.dalrinor.view.dropdownmenu.submenu.type;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;

import com.dalrinor.R;
import com.dalrinor.area.AreaManager;
import com.dalrinor.core.utils.KeyboardUtils;
import com.dalrinor.view.dropdownmenu.submenu.utils.MenuUtils;
import com.dalrinor.view.dropdownmenu.submenu.view.MenuView;
import com.dalrinor.view.dropdownmenu.submenu.vo.SubMenuBean;
import com.dalrinor.view.provincecitypicker.ProvinceCityPicker;
import com.zhy.adapter.recyclerview.base.ItemViewDelegate;
import com.zhy.adapter.recyclerview.base.ViewHolder;

public class ProvinceFilterType extends DateFilterType implements ItemViewDelegate<Object> {

    public ProvinceFilterType(MenuView menuFragment) {
        super(menuFragment);
    }

    @Override
    protected void showPicker(final SubMenuBean item, View v, int position) {
        KeyboardUtils.hideSoftInput((Activity) v.getContext());
        new ProvinceCityPicker().show(v.getContext(),new ProvinceSelectListener(this,item));
    }


    @Override
    public void convert(ViewHolder holder, Object o, int position) {
        // super.convert sets the label, hint, disabled field and row click listener; the text it
        // formats is replaced by the empty string just after.
        super.convert(holder, o, position);
        // The unchecked cast relies on isForViewType having matched this item.
        final SubMenuBean item = (SubMenuBean) o;
        EditText editText = holder.getView(R.id.tv_tab_edit_text);
        editText.setText("");
        // The tag marks which item the view shows now, so a late query result for a recycled view
        // can be dropped.
        editText.setTag(item.getTagValue());
        Object valueForKey = getValueForKey(item.getKey());
        if (valueForKey != null) {
            loadProvinceName(item.getTagValue(), (Long) valueForKey, editText);
        }
    }


    @Override
    public boolean isForViewType(Object o, int i) {
        return (o instanceof SubMenuBean) &&
                ((SubMenuBean) o).getInputType().equals(MenuUtils.SubMenuFilterInputType.FILTER_INPUT_TYPE_PROVINCE.toString());
    }

    protected void loadProvinceName(Long tagValue, Long provinceId, final EditText editText) {
        if (provinceId != null) {
            AreaManager.getInstance().queryFullName(provinceId, new TextLoadCallback(this, editText, tagValue));
        }
    }

    @Override
    protected String getLabel() {
        return "省份";
    }
}
