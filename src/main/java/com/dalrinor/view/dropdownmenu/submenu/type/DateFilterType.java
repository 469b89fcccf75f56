/*
 * Renders a filter row for SubMenuBean items whose input type is the date type, and lets the user
 * pick a time for it. convert shows the label and the stored time in a disabled field, formatted
 * with the item's pattern. It also makes the whole row open showPicker through an
 * ItemClickListener. A picked time is stored as epoch milliseconds under the item's key, and
 * clearing stores null; either way reloadView follows, so convert runs again and shows the new
 * value. ProvinceFilterType reuses this row by overriding showPicker and getLabel.
 */
package com.dalrinor.view.dropdownmenu.submenu.type;

import android.app.Activity;
import android.view.View;

import com.dalrinor.R;
import com.dalrinor.core.utils.KeyboardUtils;
import com.dalrinor.im2.utils.tools.TimeUtils2;
import com.dalrinor.view.dropdownmenu.submenu.utils.MenuUtils;
import com.dalrinor.view.dropdownmenu.submenu.view.FilterEditText;
import com.dalrinor.view.dropdownmenu.submenu.view.MenuView;
import com.dalrinor.view.dropdownmenu.submenu.vo.SubMenuBean;
import com.zhy.adapter.recyclerview.base.ItemViewDelegate;
import com.zhy.adapter.recyclerview.base.ViewHolder;
import com.telnozo.view.pickerview.NewTimePickerView;

public class DateFilterType extends BaseMenuType implements ItemViewDelegate<Object> {

    public DateFilterType(MenuView menuFragment) {
        super(menuFragment);
    }

    protected void showPicker(final SubMenuBean item, View v, int position) {
        // The cast requires the row's context to be an Activity; any other context throws
        // ClassCastException before the picker opens.
        KeyboardUtils.hideSoftInput((Activity) v.getContext());
        String format = (String) item.getFormat();
        NewTimePickerView.showPicker(v.getContext(), System.currentTimeMillis(), true, format, date -> {
            long selectTime = date.getTime();
            saveValueForKey(item.getKey(), selectTime);
            reloadView();
        }).setOnClearListener(() -> {
            saveValueForKey(item.getKey(), null);
            reloadView();
        });
    }

    @Override
    public void convert(ViewHolder holder, Object o, final int position) {
        if(o instanceof SubMenuBean) {
            final SubMenuBean item = (SubMenuBean) o;
            holder.setText(R.id.tv_tab_text, getLabel());
            FilterEditText editText = holder.getView(R.id.tv_tab_edit_text);
            // The field is disabled so its text changes only through the picker that the row's
            // click listener opens.
            editText.setEnabled(false);
            editText.touchEnabled = false;
            editText.setHint("请选择");
            holder.getConvertView().setOnClickListener(new ItemClickListener(this,item,position));
            // The stored value is the Long written by showPicker; null, after a clear or before
            // any pick, shows an empty field.
            Object date = getValueForKey(item.getKey());
            if(date != null) {
                String format = (String) item.getFormat();
                editText.setText(TimeUtils2.formatTimeWithPattern((Long) date,format));
            } else {
                editText.setText("");
            }
        }
    }

    @Override
    public boolean isForViewType(Object o, int i) {
        return (o instanceof SubMenuBean) &&
                ((SubMenuBean) o).getInputType().equals(MenuUtils.SubMenuFilterInputType.FILTER_INPUT_TYPE_DATE.toString());
    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.tab_item_click_menu;
    }

    protected String getLabel() {
        return "时间";
    }
}
