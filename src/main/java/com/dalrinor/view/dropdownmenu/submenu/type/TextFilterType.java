/*
 * Renders a single free-text filter row for SubMenuBean items whose input type is the edit-text
 * type. convert fills the field from the String stored under the item's key, or leaves it empty
 * when there is none. It then attaches a TextInputWatcher that writes each edit back under that
 * key.
 */
package com.dalrinor.view.dropdownmenu.submenu.type;

import android.text.TextWatcher;
import android.widget.EditText;

import com.dalrinor.R;
import com.dalrinor.view.dropdownmenu.submenu.utils.MenuUtils;
import com.dalrinor.view.dropdownmenu.submenu.view.MenuView;
import com.dalrinor.view.dropdownmenu.submenu.vo.SubMenuBean;
import com.zhy.adapter.recyclerview.base.ItemViewDelegate;
import com.zhy.adapter.recyclerview.base.ViewHolder;

public class TextFilterType extends BaseMenuType implements ItemViewDelegate<Object> {

    public TextFilterType(MenuView menuFragment) {
        super(menuFragment);
    }

    @Override
    public void convert(ViewHolder holder, Object o, int position) {
        if (o instanceof SubMenuBean) {
            final SubMenuBean subMenuBean = (SubMenuBean) o;
            // In this layout the view with id tv_tab_text is the EditText itself, and the same id
            // serves as the tag key for its watcher.
            final EditText editText = holder.getView(R.id.tv_tab_text);
            // The recycled view's old watcher is removed before setText so loading doesn't write
            // into the item the view showed before; the new watcher is added afterwards for the
            // same reason.
            Object previous = editText.getTag(R.id.tv_tab_text);
            if (previous instanceof TextWatcher) {
                editText.removeTextChangedListener((TextWatcher) previous);
            }

            Object editValue = getValueForKey(subMenuBean.getKey());
            if (editValue != null) {
                editText.setText((String) editValue);
            } else {
                editText.setText("");
            }
            TextWatcher watcher = new TextInputWatcher(this,subMenuBean);
            editText.addTextChangedListener(watcher);
            editText.setTag(R.id.tv_tab_text, watcher);
            holder.itemView.setOnClickListener(new OwnerEmptyClickListener(this));
        }
    }

    @Override
    public boolean isForViewType(Object o, int i) {
        return (o instanceof SubMenuBean) &&
                ((SubMenuBean) o).getInputType().equals(MenuUtils.SubMenuFilterInputType.FILTER_INPUT_TYPE_EDIT_TEXT.toString());
    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.tab_item_single_edit_menu;
    }


}
