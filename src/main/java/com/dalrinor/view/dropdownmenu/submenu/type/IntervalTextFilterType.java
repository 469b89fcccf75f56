/*
 * Renders an interval-text filter item as two numeric input rows, minimum and maximum, whose text
 * is kept under the item's key as a two-element String array. convert loads the stored pair into
 * minValue and maxValue, fills each field, and attaches a fresh watcher built for the current
 * item. saveRange writes the pair back, or removes the key when both bounds are empty. The fields
 * are shared by every item this instance binds, so they reflect the item loaded last.
 */
package com.dalrinor.view.dropdownmenu.submenu.type;

import android.text.InputType;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.dalrinor.R;
import com.dalrinor.view.dropdownmenu.submenu.utils.MenuUtils;
import com.dalrinor.view.dropdownmenu.submenu.view.FilterEditText;
import com.dalrinor.view.dropdownmenu.submenu.view.MenuView;
import com.dalrinor.view.dropdownmenu.submenu.vo.SubMenuBean;
import com.zhy.adapter.recyclerview.base.ItemViewDelegate;
import com.zhy.adapter.recyclerview.base.ViewHolder;

public class IntervalTextFilterType extends BaseMenuType implements ItemViewDelegate<Object> {

    /**
     * 记住输入的数据
     */
    String minValue;
    String maxValue;

    public IntervalTextFilterType(MenuView menuFragment) {
        super(menuFragment);
    }

    @Override
    public void convert(ViewHolder holder, Object o, int position) {
        if (o instanceof SubMenuBean) {
            final SubMenuBean item = (SubMenuBean) o;
            loadRange(item.getKey());

            EditText minEditText =
                    bindRangeInput("最小值", holder.getView(R.id.start));

            // A recycled view still carries, as a tag, the watcher of the item it showed before;
            // it is removed before setText so filling the field doesn't write into that other
            // item.
            Object previousMin = minEditText.getTag(R.id.tv_tab_edit_text);
            if (previousMin instanceof TextWatcher) {
                minEditText.removeTextChangedListener((TextWatcher) previousMin);
            }
            minEditText.setText(minValue);
            // The new watcher is attached only after setText, so loading the stored text doesn't
            // fire it.
            TextWatcher minWatcher = new MinValueWatcher(this,item);
            minEditText.addTextChangedListener(minWatcher);
            minEditText.setTag(R.id.tv_tab_edit_text, minWatcher);



            EditText maxEditText = bindRangeInput("最大值", holder.getView(R.id.end));
            Object previousMax = maxEditText.getTag(R.id.tv_tab_edit_text);
            if(previousMax instanceof TextWatcher) {
                maxEditText.removeTextChangedListener((TextWatcher) previousMax);
            }

            maxEditText.setText(maxValue);
            TextWatcher maxWatcher = new MaxValueWatcher(this,item);
            maxEditText.addTextChangedListener(maxWatcher);
            maxEditText.setTag(R.id.tv_tab_edit_text, maxWatcher);

            holder.itemView.setOnClickListener(new IntervalTextEmptyClickListener(this));
        }
    }

    @Override
    public boolean isForViewType(Object o, int i) {
        return (o instanceof SubMenuBean) &&
                ((SubMenuBean) o).getInputType().equals(MenuUtils.SubMenuFilterInputType.FILTER_INPUT_TYPE_INTERVAL_TEXT.toString());
    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.tab_item_interval_menu;
    }


    private EditText bindRangeInput(String label, View row) {
        ((TextView) row.findViewById(R.id.tv_tab_text)).setText(label);
        FilterEditText editText = (FilterEditText) row.findViewById(R.id.tv_tab_edit_text);
        editText.touchEnabled = true;
        editText.setEnabled(true);
        editText.setHint("请输入");
        // Accepts signed decimal numbers, but the text is still kept and stored as a String.
        editText.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_SIGNED | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        return editText;
    }


    private void loadRange(String key) {
        // Empty strings, not null, mark an unset bound, so saveRange can call length() on both; a
        // stored value must be a String array of at least two elements.
        minValue = "";
        maxValue = "";

        Object stringVlaue = getValueForKey(key);
        if (stringVlaue != null) {
            String[] dates = (String[]) stringVlaue;
            minValue = dates[0];
            maxValue = dates[1];
        }
    }

    final void saveRange(String key) {
        // For example min "" and max "10" stores {"", "10"}, while two empty strings remove the
        // key instead of storing an empty pair.
        if (minValue.length() > 0 || maxValue.length() > 0) {
            saveValueForKey(key, new String[]{minValue,maxValue});
        } else {
            removeValue(key);
        }
    }
}
