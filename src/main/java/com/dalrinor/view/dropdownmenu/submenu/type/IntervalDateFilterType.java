/*
 * Renders an interval-date filter item as two date rows, start and end, each showing a stored time
 * in a disabled field and opening a picker through IntervalDateClickListener. The range is kept
 * under the item's key as a two-element Long array. convert first loads that array into startTime
 * and endTime. The click listeners later read and change those fields before calling saveRange and
 * reloadView. The fields are shared by every item this instance binds, so they hold the values of
 * the item loaded last until a listener changes them.
 */
package com.dalrinor.view.dropdownmenu.submenu.type;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.dalrinor.R;
import com.dalrinor.im2.utils.tools.TimeUtils2;
import com.dalrinor.view.dropdownmenu.submenu.utils.MenuUtils;
import com.dalrinor.view.dropdownmenu.submenu.view.FilterEditText;
import com.dalrinor.view.dropdownmenu.submenu.view.MenuView;
import com.dalrinor.view.dropdownmenu.submenu.vo.SubMenuBean;
import com.zhy.adapter.recyclerview.base.ItemViewDelegate;
import com.zhy.adapter.recyclerview.base.ViewHolder;

public class IntervalDateFilterType extends BaseMenuType implements ItemViewDelegate<Object> {


    /**
     * Null means that end of the range is unset.
     */
    Long startTime;
    Long endTime;

    public IntervalDateFilterType(MenuView menuFragment) {
        super(menuFragment);
    }

    @Override
    public void convert(ViewHolder holder, Object o, final int position) {
        if (o instanceof SubMenuBean) {
            final SubMenuBean item = (SubMenuBean) o;
            String format = (String) item.getFormat();
            // Must run before the rows are bound, since bindDateValue reads the fields it sets.
            loadRange(item.getKey());

            EditText startEdit =
                    createDateRow("开始时间", holder.getView(R.id.start), item, position);
            bindDateValue(startEdit, startTime, format);

            EditText endEdit = createDateRow("结束时间", holder.getView(R.id.end), item, position);
            bindDateValue(endEdit, endTime, format);

            holder.itemView.setOnClickListener(new IntervalDateEmptyClickListener(this));
        }
    }

    @Override
    public boolean isForViewType(Object o, int i) {
        return (o instanceof SubMenuBean) &&
                ((SubMenuBean) o).getInputType().equals(MenuUtils.SubMenuFilterInputType.FILTER_INPUT_TYPE_INTERVAL_DATE.toString());
    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.tab_item_interval_menu;
    }

    private void loadRange(String key) {
        // Both ends are reset first so an item with no stored value doesn't show the previous
        // item's range; a stored value must be a Long array of at least two elements.
        startTime = null;
        endTime = null;
        Object dateValue = getValueForKey(key);
        if (dateValue != null) {
            Long[] dates = (Long[]) dateValue;
            startTime = dates[0];
            endTime = dates[1];
        }
    }

    private void bindDateValue(EditText editText, Long editValue, String format) {

        // Zero is shown as an empty field, just like null.
        if (editValue != null && editValue != 0) {
            editText.setText(TimeUtils2.formatTimeWithPattern(editValue, format));
        } else {
            editText.setText("");
        }
    }

    private FilterEditText createDateRow(final String label, View row, final SubMenuBean item, int position) {
        ((TextView) row.findViewById(R.id.tv_tab_text)).setText(label);
        FilterEditText editText = (FilterEditText) row.findViewById(R.id.tv_tab_edit_text);
        editText.setEnabled(false);
        editText.touchEnabled = false;
        editText.setHint("请选择");
        row.setOnClickListener(new IntervalDateClickListener(this,item,label));
        return editText;
    }


    final void saveRange(String key) {
        // The pair is stored even when both ends are null, so loadRange then reads back two nulls
        // rather than finding no value.
        saveValueForKey(key,new Long[]{startTime,endTime});
    }
}
